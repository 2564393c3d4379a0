/*
 * Device-side contract that KeyboardFunctionAbstraction forwards to, covering keyboard settings,
 * code updates and the device-info query.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.ClickCmd;
import com.ibm.poskbd.KeyboardDevInfo;
import com.ibm.poskbd.TrapKeys;

public interface KeyboardFunctionImp {
	void setEnabled (boolean enabled);
	void setClick (ClickCmd click);
	void setTypematic (boolean typematic);
	void codeUpdate (byte[] code);
	void setDoublekeys (byte[] keys);
	void setTrapKeys (TrapKeys keys);
	KeyboardDevInfo getDeviceInfo ();
}
