/*
 * Joins two directions of MSR traffic. Track selection goes out to the MsrFunctionImp given at
 * construction. MSR data comes back when the backend calls fireMsrEvent, which wraps the bytes in
 * an MsrEvent and passes it to an MsrListenerHelper owned by this instance, the same helper that
 * add and remove register listeners with.
 */
package com.ibm.poskbd.os;

import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.MsrFunction;
import com.ibm.poskbd.MsrTracks;
import com.ibm.poskbd.event.MsrEvent;
import com.ibm.poskbd.event.MsrListener;
import com.ibm.poskbd.util.MsrTracksFactory;

public class MsrFunctionAbstraction implements MsrFunction {


	public void accept (FunctionVisitor visitor) {
		visitor.visitMsrFunction(this);
	}
	
	public void enableTracks (MsrTracks tracks) {
		getMsrFunctionImp().enableTracks(tracks);
	}

	public void addMsrListener(MsrListener listener) {
		msrListenerHelper.addEventListener(listener);
	}

	public void removeMsrListener(MsrListener listener) {
		msrListenerHelper.removeEventListener(listener);
	}

	public MsrTracksFactory getMsrTracksFactory() {
		return msrTracksFactory;
	}

	public MsrFunctionAbstraction(MsrFunctionImp msr) {
		msrFunctionImp = msr;
	}

	public MsrFunctionImp getMsrFunctionImp() {
		return msrFunctionImp;
	}

	/**
	 * Fires an msr event.
	 *
	 * @param data the MSR data received
	 */
	public void fireMsrEvent(byte[] data) {
		// The event source is this abstraction, not the imp, so listeners see the same object they
		// registered on.
		msrListenerHelper.msrDataReceived(new MsrEvent(this, data));
	}
	private MsrFunctionImp msrFunctionImp = null;
	private MsrListenerHelper msrListenerHelper = new MsrListenerHelper();
	private MsrTracksFactory msrTracksFactory = new MsrTracksFactory();
}
