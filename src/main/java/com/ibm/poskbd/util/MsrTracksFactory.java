/*
 * Captures the three track flags in a fixed MsrTracks; EnableTracksCommand sends them in order, so
 * (true, false, true) becomes 01 00 01.
 */
package com.ibm.poskbd.util;

import com.ibm.poskbd.MsrTracks;

/**
 * Makes MsrTracks objects for MsrFunction.enableTracks.
 */
public class MsrTracksFactory {

	public MsrTracks createMsrTracks(final boolean track1, final boolean track2,
		final boolean track3) {
		return new MsrTracks() {
			public boolean isTrack1() {
				return track1;
			}

			public boolean isTrack2() {
				return track2;
			}

			public boolean isTrack3() {
				return track3;
			}
		};
	}
}
