/*
 * Keeps the caller's array itself, not a copy, so later changes to it show in getScancodes.
 */
package com.ibm.poskbd.util;

import com.ibm.poskbd.TrapKeys;

/**
 * Makes TrapKeys objects for KeyboardFunction.setTrapKeys.
 */
public class TrapKeysFactory {

	public TrapKeys createTrapKeys(final byte[] scancodes) {
		return new TrapKeys() {
			public byte[] getScancodes() {
				return scancodes;
			}
		};
	}
}
