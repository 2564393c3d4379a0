/*
 * Passes each status event to every StatusListener in the order they were added. The array copy
 * taken first lets a listener remove itself during the call without disturbing the loop.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.event.StatusEvent;
import com.ibm.poskbd.event.StatusListener;

import java.util.List;
import java.util.Vector;

/**
 * Holds StatusListeners and hands each event to every one of them.
 */
public class StatusListenerHelper {

	public void addEventListener(StatusListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(StatusListener listener) {
		listeners.remove(listener);
	}

	public void statusReceived(StatusEvent event) {
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++) {
			((StatusListener) all[i]).statusReceived(event);
		}
	}

	private List listeners = new Vector();
}
