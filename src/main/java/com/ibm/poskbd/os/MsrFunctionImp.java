/*
 * Backend contract behind MsrFunctionAbstraction that applies an MsrTracks selection.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.MsrTracks;

public interface MsrFunctionImp {
	void enableTracks (MsrTracks tracks);
}
