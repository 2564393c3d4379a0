/*
 * Implements all five function backends on one object. Each request becomes a PosKbd command run
 * through a LinuxPS2Proxy, and query commands are read back afterwards for their result. init
 * starts the proxy, then builds function abstractions bound to this object and registers them on a
 * KeyboardAbstraction; stop undoes both. Status and MSR bytes from the backend reach listeners
 * through fireKbdStatus and fireMsrData, which drop the data while the matching abstraction is
 * null.
 */
package com.ibm.poskbd.os.linux;

import com.ibm.poskbd.ClickCmd;
import com.ibm.poskbd.KeyboardDevInfo;
import com.ibm.poskbd.LedCmd;
import com.ibm.poskbd.MsrTracks;
import com.ibm.poskbd.ToneCmd;
import com.ibm.poskbd.TrapKeys;
import com.ibm.poskbd.os.KeyboardAbstraction;
import com.ibm.poskbd.os.KeyboardFunctionAbstraction;
import com.ibm.poskbd.os.KeyboardFunctionImp;
import com.ibm.poskbd.os.LedFunctionAbstraction;
import com.ibm.poskbd.os.LedFunctionImp;
import com.ibm.poskbd.os.MsrFunctionAbstraction;
import com.ibm.poskbd.os.MsrFunctionImp;
import com.ibm.poskbd.os.StatusFunctionAbstraction;
import com.ibm.poskbd.os.StatusFunctionImp;
import com.ibm.poskbd.os.ToneFunctionAbstraction;
import com.ibm.poskbd.os.ToneFunctionImp;

public class LinuxFunctionImp implements KeyboardFunctionImp,
	MsrFunctionImp, ToneFunctionImp, StatusFunctionImp, LedFunctionImp {

	/**
	 * init compares getKeyboardSubtype() against this value; the short widens to int, so a
	 * reported 0x0003 matches and the keyboard gets no status or tone function.
	 */
	public static final int CANPOS_SUBTYPE_ID = 0x03;

	public void setEnabled(boolean enabled) {
		// Every command method follows this pattern. linuxPS2Proxy is null until init runs, so
		// calling any of them earlier throws NullPointerException.
		LinuxPS2Command command = new PosKbd.SetEnabledCommand(enabled);
		linuxPS2Proxy.executeCommand(command);
	}

	public void setClick(ClickCmd click) {
		LinuxPS2Command command = new PosKbd.SetClickCommand(click);
		linuxPS2Proxy.executeCommand(command);
	}

	public void setTypematic(boolean typematic) {
		LinuxPS2Command command = new PosKbd.SetTypematicCommand(typematic);
		linuxPS2Proxy.executeCommand(command);
	}

	public void codeUpdate(byte[] code) {
		LinuxPS2Command command = new PosKbd.CodeUpdateCommand(code);
		linuxPS2Proxy.executeCommand(command);
	}

	public void setDoublekeys(byte[] keys) {
		LinuxPS2Command command = new PosKbd.SetDoublekeysCommand(keys);
		linuxPS2Proxy.executeCommand(command);
	}

	public void setTrapKeys(TrapKeys keys) {
		LinuxPS2Command command = new PosKbd.SetTrapKeysCommand(keys);
		linuxPS2Proxy.executeCommand(command);
	}

	public KeyboardDevInfo getDeviceInfo() {
		// The concrete command type is kept so its result can be read from the same object once
		// executeCommand returns.
		PosKbd.GetDeviceInfoCommand command = new PosKbd.GetDeviceInfoCommand();
		linuxPS2Proxy.executeCommand(command);
		return command.getKeyboardDevInfo();
	}

	public void setTone(ToneCmd tone) {
		LinuxPS2Command command = new PosKbd.SetToneCommand(tone);
		linuxPS2Proxy.executeCommand(command);
	}

	public void setLeds(LedCmd leds) {
		LinuxPS2Command command = new PosKbd.SetLedsCommand(leds);
		linuxPS2Proxy.executeCommand(command);
	}

	public byte[] getStatus() {
		// Same read-back pattern as getDeviceInfo, returning the status bytes held by the command.
		PosKbd.GetStatusCommand command = new PosKbd.GetStatusCommand();
		linuxPS2Proxy.executeCommand(command);
		return command.getStatus();
	}

	public void enableTracks(MsrTracks tracks) {
		LinuxPS2Command command = new PosKbd.EnableTracksCommand(tracks);
		linuxPS2Proxy.executeCommand(command);
	}

	public KeyboardFunctionAbstraction getKeyboardFunctionAbstraction() {
		return keyboardFunction;
	}

	public MsrFunctionAbstraction getMsrFunctionAbstraction() {
		return msrFunction;
	}

	public StatusFunctionAbstraction getStatusFunctionAbstraction() {
		return statusFunction;
	}

	public ToneFunctionAbstraction getToneFunctionAbstraction() {
		return toneFunction;
	}

	/**
	 * Status bytes are dropped before init creates statusFunction, after a failed proxy start, and
	 * always for CANPOS subtypes, which never get one.
	 */
	public void fireKbdStatus(byte[] status) {
		if (getStatusFunctionAbstraction() != null) {
			getStatusFunctionAbstraction().fireStatusEvent(status);
		}
	}

	/**
	 * Unlike statusFunction, msrFunction is created for every subtype once the proxy is running.
	 */
	public void fireMsrData(byte[] data) {
		// msrFunction is created only after the proxy has started. Data that comes before it is
		// dropped here.
		if (getMsrFunctionAbstraction() != null) {
			getMsrFunctionAbstraction().fireMsrEvent(data);
		}
	}

	/**
	 * The proxy starts before keyboardAbstraction or any function is set. On a first call that
	 * fails, stop therefore only stops the proxy, and init returns false with nothing registered.
	 */
	boolean init(KeyboardAbstraction keyboard) {

		// A new proxy is built on each call, so reinit starts a fresh one rather than restarting
		// the old one.
		linuxPS2Proxy = new LinuxPS2Proxy(this);
		if (!linuxPS2Proxy.start()) {
			stop();
			return false;
		}

		keyboardAbstraction = keyboard;

		// Functions are created only after the proxy runs, because every call they forward comes
		// back here and goes through the proxy. They are appended to the Vector in the order
		// keyboard, MSR, LED, then status and tone, which is the order getFunctions yields them.
		keyboardFunction = new KeyboardFunctionAbstraction(this);
		msrFunction = new MsrFunctionAbstraction(this);
		ledFunction = new LedFunctionAbstraction(this);

		keyboardAbstraction.addFunction(keyboardFunction);
		keyboardAbstraction.addFunction(msrFunction);
		keyboardAbstraction.addFunction(ledFunction);

		// CANPOS keyboards have no status or tone functions
		if (getDeviceInfo().getKeyboardSubtype() != CANPOS_SUBTYPE_ID) {
			statusFunction = new StatusFunctionAbstraction(this);
			toneFunction = new ToneFunctionAbstraction(this);
			keyboardAbstraction.addFunction(statusFunction);
			keyboardAbstraction.addFunction(toneFunction);
		}

		return true;
	}

	/**
	 * Does nothing while the proxy still runs. Otherwise init runs again and replaces the proxy
	 * and function references held here with new ones.
	 */
	void reinit(KeyboardAbstraction keyboard) {
		if (linuxPS2Proxy.isRunning()) {
			return;
		}
		init(keyboard);
	}

	/**
	 * Must follow init, because linuxPS2Proxy is null before it. Each function is removed only if
	 * it was created, so a partial init is handled.
	 */
	void stop() {

		linuxPS2Proxy.stop();

		if (keyboardFunction != null) {
			keyboardAbstraction.removeFunction(keyboardFunction);
		}

		if (msrFunction != null) {
			keyboardAbstraction.removeFunction(msrFunction);
		}

		if (statusFunction != null) {
			keyboardAbstraction.removeFunction(statusFunction);
		}

		if (toneFunction != null) {
			keyboardAbstraction.removeFunction(toneFunction);
		}

		if (ledFunction != null) {
			keyboardAbstraction.removeFunction(ledFunction);
		}
	}

	/**
	 * Supplied by init rather than created here; this object only adds and removes its own
	 * functions on it.
	 */
	private KeyboardAbstraction keyboardAbstraction = null;
	private KeyboardFunctionAbstraction keyboardFunction = null;
	private MsrFunctionAbstraction msrFunction = null;
	private StatusFunctionAbstraction statusFunction = null;
	private ToneFunctionAbstraction toneFunction = null;
	private LedFunctionAbstraction ledFunction = null;
	private LinuxPS2Proxy linuxPS2Proxy = null;
}
