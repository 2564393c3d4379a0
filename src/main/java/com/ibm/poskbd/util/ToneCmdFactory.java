/*
 * Fixes a frequency and a duration in a ToneCmd; SetToneCommand sends each as two bytes, keeping
 * only their low 16 bits.
 */
package com.ibm.poskbd.util;

import com.ibm.poskbd.ToneCmd;

/**
 * Makes ToneCmd objects for ToneFunction.setTone.
 */
public class ToneCmdFactory {

	public ToneCmd createToneCmd(final int frequency, final int duration) {
		return new ToneCmd() {
			public int getFrequency() {
				return frequency;
			}

			public int getDuration() {
				return duration;
			}
		};
	}
}
