package com.ibm.poskbd;

/**
 * A tone's frequency in Hz and duration in ms.
 */
public interface ToneCmd {
	int getFrequency ();
	int getDuration ();
}
