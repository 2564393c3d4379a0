package com.ibm.poskbd;

/**
 * The state of the Num, Caps and Scroll Lock LEDs.
 */
public class Leds {

	public Leds(boolean numLock, boolean capsLock, boolean scrollLock) {
		this.numLock = numLock;
		this.capsLock = capsLock;
		this.scrollLock = scrollLock;
	}

	public boolean isNumLock() {
		return numLock;
	}

	public boolean isCapsLock() {
		return capsLock;
	}

	public boolean isScrollLock() {
		return scrollLock;
	}

	private boolean numLock = false;
	private boolean capsLock = false;
	private boolean scrollLock = false;
}
