package com.ibm.poskbd.event;

import java.util.EventListener;

/**
 * Hears a keyboard's scancodes and its disconnect.
 */
public interface KeyboardListener extends EventListener {
	void scancodeReceived (ScancodeEvent event);
	void keyboardDisconnected (KeyboardEvent event);
}
