package com.ibm.poskbd.event;

import java.util.EventListener;

/**
 * Hears each card read by an MsrFunction.
 */
public interface MsrListener extends EventListener {
	void msrDataReceived (MsrEvent event);
}
