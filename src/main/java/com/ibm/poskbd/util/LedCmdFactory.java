/*
 * Wraps an LED number and its on state in a fixed LedCmd; SetLedsCommand sends each as one byte.
 */
package com.ibm.poskbd.util;

import com.ibm.poskbd.LedCmd;

/**
 * Makes LedCmd objects for LedFunction.setLeds.
 */
public class LedCmdFactory {

	public LedCmd createLedCmd(final int led, final boolean on) {
		return new LedCmd() {
			public int getLed() {
				return led;
			}

			public boolean isOn() {
				return on;
			}
		};
	}
}
