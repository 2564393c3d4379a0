/*
 * Builds one Linux keyboard on first use and lists it until the keyboard reports a disconnect. If
 * init fails the list stays empty, so getKeyboards returns no keyboards and never calls reinit.
 */
package com.ibm.poskbd.os.linux;

import com.ibm.poskbd.PosKbdManager;
import com.ibm.poskbd.event.KeyboardEvent;
import com.ibm.poskbd.event.KeyboardListener;
import com.ibm.poskbd.event.ScancodeEvent;
import com.ibm.poskbd.os.KeyboardAbstraction;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Lists the Linux keyboard, made and init()ed once, until it disconnects.
 */
public class LinuxPosKbdManager extends PosKbdManager {

	/**
	 * The method is synchronized so that concurrent first callers all get the same single
	 * instance.
	 */
	public static synchronized PosKbdManager getInstance() {
		if (null == linuxPosKbdManager) {
			linuxPosKbdManager = new LinuxPosKbdManager();
		}
		return linuxPosKbdManager;
	}

	public ListIterator getKeyboards() {
		// A PS/2 side that failed or stopped is started again.
		if (!keyboards.isEmpty()) {
			linuxKeyboardImp.getLinuxFunctionImp().reinit(
				linuxKeyboardImp.getKeyboardAbstraction());
		}
		return keyboards.listIterator();
	}

	private LinuxPosKbdManager() {
		linuxKeyboardImp = new LinuxKeyboardImp();
		if (!linuxKeyboardImp.init()) {
			return;
		}
		KeyboardAbstraction keyboard = linuxKeyboardImp.getKeyboardAbstraction();
		keyboard.addKeyboardListener(new KeyboardListener() {
			public void scancodeReceived(ScancodeEvent event) {
				// Scancodes are for the caller's listeners.
			}

			public void keyboardDisconnected(KeyboardEvent event) {
				// Drops the disconnected keyboard, so later getKeyboards calls neither list it nor
				// reinit it.
				keyboards.remove(event.getSource());
			}
		});
		keyboards.add(keyboard);
	}

	private static PosKbdManager linuxPosKbdManager = null;
	private LinuxKeyboardImp linuxKeyboardImp = null;
	private List keyboards = new Vector();
}
