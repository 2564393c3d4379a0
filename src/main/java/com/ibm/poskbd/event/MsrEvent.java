package com.ibm.poskbd.event;

import java.util.EventObject;

/**
 * The data of a card read by an MsrFunction.
 */
public class MsrEvent extends EventObject {

	public MsrEvent(Object source, byte[] data) {
		super(source);
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	private byte[] data = null;
}
