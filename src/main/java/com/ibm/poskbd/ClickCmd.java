package com.ibm.poskbd;

/**
 * Whether keys click, and how loud.
 */
public interface ClickCmd {
	boolean isClick ();
	int getVolume ();
}
