/*
 * Changes how the keyboard behaves and loads its firmware through commands, and reports its device
 * info; callers build click and trap-key arguments with the factories it hands out.
 */
package com.ibm.poskbd;

import com.ibm.poskbd.util.ClickCmdFactory;
import com.ibm.poskbd.util.TrapKeysFactory;

/**
 * The keyboard's settings and device info.
 */
public interface KeyboardFunction extends Function {
	void setEnabled (boolean enabled);
	void setClick (ClickCmd click);
	void setTypematic (boolean typematic);
	void codeUpdate (byte[] code);
	void setDoublekeys (byte[] keys);
	void setTrapKeys (TrapKeys keys);
	KeyboardDevInfo getDeviceInfo ();
	ClickCmdFactory getClickCmdFactory ();
	TrapKeysFactory getTrapKeysFactory ();
}
