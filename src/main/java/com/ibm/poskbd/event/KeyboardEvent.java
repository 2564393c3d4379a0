package com.ibm.poskbd.event;

import java.util.EventObject;

/**
 * An event of a keyboard, its source.
 */
public class KeyboardEvent extends EventObject {

	public KeyboardEvent(Object source) {
		super(source);
	}
}
