/*
 * Returns a fixed ClickCmd holding the given click flag and volume; SetClickCommand sends the
 * volume as one byte.
 */
package com.ibm.poskbd.util;

import com.ibm.poskbd.ClickCmd;

/**
 * Makes ClickCmd objects for KeyboardFunction.setClick.
 */
public class ClickCmdFactory {

	public ClickCmd createClickCmd(final boolean click, final int volume) {
		return new ClickCmd() {
			public boolean isClick() {
				return click;
			}

			public int getVolume() {
				return volume;
			}
		};
	}
}
