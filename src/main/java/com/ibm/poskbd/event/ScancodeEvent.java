package com.ibm.poskbd.event;

/**
 * A scancode received from a keyboard.
 */
public class ScancodeEvent extends KeyboardEvent {

	public ScancodeEvent(Object source, byte scancode) {
		super(source);
		this.scancode = scancode;
	}

	public byte getScancode() {
		return scancode;
	}

	private byte scancode = 0;
}
