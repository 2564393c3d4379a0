/*
 * Passes each card event to every MsrListener in the order they were added. It works on a copy of
 * the list, so listeners may register or unregister during a call.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.event.MsrEvent;
import com.ibm.poskbd.event.MsrListener;

import java.util.List;
import java.util.Vector;

/**
 * Holds MsrListeners and hands each event to every one of them.
 */
public class MsrListenerHelper {

	public void addEventListener(MsrListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(MsrListener listener) {
		listeners.remove(listener);
	}

	public void msrDataReceived(MsrEvent event) {
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++) {
			((MsrListener) all[i]).msrDataReceived(event);
		}
	}

	private List listeners = new Vector();
}
