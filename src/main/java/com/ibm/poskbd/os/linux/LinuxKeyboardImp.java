/*
 * Builds the Linux keyboard stack. init creates a KeyboardAbstraction bound to this object, has a
 * LinuxFunctionImp start its proxy and register functions on it, then starts a LinuxSnifferProxy.
 * If the sniffer fails, the functions are stopped and init returns false. Leds go through static
 * PosKbd calls, and scancodes are forwarded to the abstraction's listeners. stop stops both
 * proxies, then fires a disconnect event.
 */
package com.ibm.poskbd.os.linux;

import com.ibm.jutil.TimeStamp;
import com.ibm.poskbd.Leds;
import com.ibm.poskbd.os.KeyboardAbstraction;
import com.ibm.poskbd.os.KeyboardImp;

public class LinuxKeyboardImp implements KeyboardImp {

	public KeyboardAbstraction getKeyboardAbstraction() {
		return keyboardAbstraction;
	}

	public Leds getLeds() {
		return PosKbd.getLeds();
	}
	public void setLeds(Leds leds) {
		PosKbd.setLeds(leds);
	}

	public void fireScancode(byte scancode) {

		// Taken only when doTIMESTAMPS is set, and before listeners run, so it marks arrival ahead
		// of dispatch.
		if (TimeStamp.doTIMESTAMPS) {
			TimeStamp.setTimeStamp(System.currentTimeMillis(), "In LinuxKeyboardImp.fireScanCode()");
		}
		getKeyboardAbstraction().fireScancodeEvent(scancode);
	}

	boolean init() {

		keyboardAbstraction = new KeyboardAbstraction(this);

		linuxFunctionImp = new LinuxFunctionImp();
		linuxFunctionImp.init(keyboardAbstraction);

		linuxSnifferProxy = new LinuxSnifferProxy(this);
		if (!linuxSnifferProxy.start()) {
			linuxFunctionImp.stop();
			return false;
		}

		return true;
	}

	void stop() {
		linuxSnifferProxy.stop();
		linuxFunctionImp.stop();
		getKeyboardAbstraction().fireKeyboardDisconnectedEvent();
	}

	LinuxFunctionImp getLinuxFunctionImp() {
		return linuxFunctionImp;
	}

	private KeyboardAbstraction keyboardAbstraction = null;
	private LinuxSnifferProxy linuxSnifferProxy = null;
	private LinuxFunctionImp linuxFunctionImp = null;
}
