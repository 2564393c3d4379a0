/*
 * Backend contract behind StatusFunctionAbstraction that returns the current status bytes.
 */
package com.ibm.poskbd.os;

public interface StatusFunctionImp {
	byte[] getStatus ();
}
