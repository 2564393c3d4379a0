package com.ibm.poskbd;

import com.ibm.poskbd.event.StatusListener;

/**
 * The keyboard's status, polled or reported by the device.
 */
public interface StatusFunction extends Function {
	byte[] getStatus ();
	void addStatusListener (StatusListener listener);
	void removeStatusListener (StatusListener listener);
}
