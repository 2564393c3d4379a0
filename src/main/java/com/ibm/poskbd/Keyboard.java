package com.ibm.poskbd;

import com.ibm.poskbd.event.KeyboardListener;

import java.util.ListIterator;

/**
 * One POS keyboard: its Functions, its LEDs and its scancode listeners.
 */
public interface Keyboard {
	ListIterator getFunctions ();
	Leds getLeds ();
	void setLeds (Leds leds);
	void addKeyboardListener (KeyboardListener listener);
	void removeKeyboardListener (KeyboardListener listener);
}
