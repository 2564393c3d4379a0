package com.ibm.poskbd.os.linux;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens the PS/2 device and runs one command at a time on it. Its reader hands replies to the
 * waiting command, and status and MSR data to the LinuxFunctionImp.
 */
class LinuxPS2Proxy implements Runnable {

	/** How long a command waits for its reply, in ms. */
	static final long REPLY_TIMEOUT = 2000;

	LinuxPS2Proxy(LinuxFunctionImp function) {
		linuxFunctionImp = function;
	}

	boolean start() {
		String device = System.getProperty("poskbd.ps2.device", "/dev/poskbd/ps2");
		try {
			input = new DataInputStream(new FileInputStream(device));
			output = new FileOutputStream(device);
		} catch (IOException e) {
			return false;
		}
		running = true;
		Thread reader = new Thread(this, "LinuxPS2Proxy");
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	boolean isRunning() {
		return running;
	}

	void stop() {
		running = false;
		try {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
		} catch (IOException e) {
			// Closing is all that is left to do.
		}
	}

	synchronized void executeCommand(LinuxPS2Command command) {
		PosKbd.PS2Command ps2Command = (PosKbd.PS2Command) command;
		ps2Command.output = output;
		pending = ps2Command;
		command.execute();
		try {
			ps2Command.waitForReply(REPLY_TIMEOUT);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		pending = null;
	}

	public void run() {
		try {
			while (true) {
				int code = input.readUnsignedByte();
				byte[] data = new byte[input.readUnsignedShort()];
				input.readFully(data);
				if (code == PosKbd.STATUS) {
					linuxFunctionImp.fireKbdStatus(data);
				} else if (code == PosKbd.MSR_DATA) {
					linuxFunctionImp.fireMsrData(data);
				} else if (pending != null) {
					pending.reply(code, data);
				}
			}
		} catch (IOException e) {
			// The device failed or was closed.
		}
		// A device that failed stops the proxy and removes the Functions.
		if (running) {
			linuxFunctionImp.stop();
		}
	}

	private LinuxFunctionImp linuxFunctionImp = null;
	private DataInputStream input = null;
	private OutputStream output = null;
	private volatile PosKbd.PS2Command pending = null;
	private volatile boolean running = false;
}
