/*
 * Backend contract behind ToneFunctionAbstraction that applies each ToneCmd.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.ToneCmd;

public interface ToneFunctionImp {
	void setTone (ToneCmd tone);
}
