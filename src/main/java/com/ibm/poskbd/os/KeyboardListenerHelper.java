/*
 * Passes each keyboard event to the listeners in the order they were added. Dispatch walks a
 * snapshot of the list, so a listener that adds or removes listeners while handling an event
 * changes only later events.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.event.KeyboardEvent;
import com.ibm.poskbd.event.KeyboardListener;
import com.ibm.poskbd.event.ScancodeEvent;

import java.util.List;
import java.util.Vector;

/**
 * Holds KeyboardListeners and hands each event to every one of them.
 */
public class KeyboardListenerHelper {

	/**
	 * A listener added twice gets each event twice, and one remove drops only one copy.
	 */
	public void addEventListener(KeyboardListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(KeyboardListener listener) {
		listeners.remove(listener);
	}

	public void scancodeReceived(ScancodeEvent event) {
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++) {
			((KeyboardListener) all[i]).scancodeReceived(event);
		}
	}

	public void keyboardDisconnected(KeyboardEvent event) {
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++) {
			((KeyboardListener) all[i]).keyboardDisconnected(event);
		}
	}

	private List listeners = new Vector();
}
