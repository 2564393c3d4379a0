package com.ibm.poskbd;

/**
 * Which of tracks 1 to 3 the MSR reads.
 */
public interface MsrTracks {
	boolean isTrack1 ();
	boolean isTrack2 ();
	boolean isTrack3 ();
}
