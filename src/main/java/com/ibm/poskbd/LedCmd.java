package com.ibm.poskbd;

/**
 * One indicator LED's number, and whether it is on.
 */
public interface LedCmd {
	int getLed ();
	boolean isOn ();
}
