/*
 * Offers keyboard status two ways. getStatus pulls bytes on demand from the StatusFunctionImp
 * supplied at construction. fireStatusEvent pushes bytes from the backend to registered
 * StatusListeners as StatusEvents sourced from this object, using a StatusListenerHelper owned by
 * this instance.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.StatusFunction;
import com.ibm.poskbd.event.StatusEvent;
import com.ibm.poskbd.event.StatusListener;

public class StatusFunctionAbstraction implements StatusFunction {

	
	public void accept (FunctionVisitor visitor) {
		visitor.visitStatusFunction(this);
	}
	
	public byte[] getStatus () {
		return getStatusFunctionImp().getStatus();
	}

	public void addStatusListener(StatusListener listener) {
		statusListenerHelper.addEventListener(listener);
	}

	public void removeStatusListener(StatusListener listener) {
		statusListenerHelper.removeEventListener(listener);
	}

	public StatusFunctionAbstraction(StatusFunctionImp status) {
		statusFunctionImp = status;
	}

	public StatusFunctionImp getStatusFunctionImp() {
		return statusFunctionImp;
	}

	/**
	 * Fires a status event.
	 *
	 * @param status the keyboard status received
	 */
	public void fireStatusEvent(byte[] status) {
		statusListenerHelper.statusReceived(
			new StatusEvent(this, status));
	}
	private StatusFunctionImp statusFunctionImp = null;
	private StatusListenerHelper statusListenerHelper = new StatusListenerHelper();
}
