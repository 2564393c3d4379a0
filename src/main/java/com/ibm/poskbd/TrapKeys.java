package com.ibm.poskbd;

/**
 * The scancodes that the keyboard traps.
 */
public interface TrapKeys {
	byte[] getScancodes ();
}
