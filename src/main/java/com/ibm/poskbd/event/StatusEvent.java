package com.ibm.poskbd.event;

import java.util.EventObject;

/**
 * The status bytes reported to a StatusFunction.
 */
public class StatusEvent extends EventObject {

	public StatusEvent(Object source, byte[] status) {
		super(source);
		this.status = status;
	}

	public byte[] getStatus() {
		return status;
	}

	private byte[] status = null;
}
