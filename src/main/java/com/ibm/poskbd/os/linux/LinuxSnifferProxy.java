package com.ibm.poskbd.os.linux;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the sniffer device, one byte a scancode, and hands each to the keyboard. When the device
 * fails, the keyboard is stopped.
 */
class LinuxSnifferProxy implements Runnable {

	LinuxSnifferProxy(LinuxKeyboardImp keyboard) {
		linuxKeyboardImp = keyboard;
	}

	boolean start() {
		try {
			input = new FileInputStream(
				System.getProperty("poskbd.sniffer.device", "/dev/poskbd/sniffer"));
		} catch (IOException e) {
			return false;
		}
		running = true;
		Thread reader = new Thread(this, "LinuxSnifferProxy");
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	void stop() {
		running = false;
		try {
			input.close();
		} catch (IOException e) {
			// Closing is all that is left to do.
		}
	}

	public void run() {
		byte[] scancodes = new byte[256];
		try {
			int count;
			while ((count = input.read(scancodes)) > 0) {
				for (int i = 0; i < count; i++) {
					linuxKeyboardImp.fireScancode(scancodes[i]);
				}
			}
		} catch (IOException e) {
			// The device failed or was closed.
		}
		if (running) {
			linuxKeyboardImp.stop();
		}
	}

	private LinuxKeyboardImp linuxKeyboardImp = null;
	private InputStream input = null;
	private volatile boolean running = false;
}
