package com.ibm.poskbd.event;

import java.util.EventListener;

/**
 * Hears the status that the device reports.
 */
public interface StatusListener extends EventListener {
	void statusReceived (StatusEvent event);
}
