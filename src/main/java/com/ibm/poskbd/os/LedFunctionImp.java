/*
 * Backend contract behind LedFunctionAbstraction that applies each LedCmd.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.LedCmd;

public interface LedFunctionImp {
	void setLeds (LedCmd leds);
}
