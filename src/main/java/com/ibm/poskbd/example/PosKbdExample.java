/*
 * Runs a demonstration against the keyboards that IBMPosKbdManager lists. One instance is the
 * visitor and every kind of listener, so each Function found calls its matching visit method,
 * which prints and may register itself or send a command. Events then print from device threads
 * while main blocks on a semaphore. Each disconnect releases that semaphore once, so the program
 * ends only after as many disconnects as keyboards were counted.
 */
package com.ibm.poskbd.example;

import com.ibm.poskbd.Function;
import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.Keyboard;
import com.ibm.poskbd.KeyboardDevInfo;
import com.ibm.poskbd.KeyboardFunction;
import com.ibm.poskbd.LedFunction;
import com.ibm.poskbd.MsrFunction;
import com.ibm.poskbd.StatusFunction;
import com.ibm.poskbd.ToneFunction;
import com.ibm.poskbd.event.KeyboardEvent;
import com.ibm.poskbd.event.KeyboardListener;
import com.ibm.poskbd.event.MsrEvent;
import com.ibm.poskbd.event.MsrListener;
import com.ibm.poskbd.event.ScancodeEvent;
import com.ibm.poskbd.event.StatusEvent;
import com.ibm.poskbd.event.StatusListener;
import com.ibm.poskbd.os.IBMPosKbdManager;

import java.util.HexFormat;
import java.util.ListIterator;
import java.util.concurrent.Semaphore;

/**
 * Example caller: lists the keyboards, visits their Functions and prints what they report until
 * every keyboard has disconnected.
 */
public class PosKbdExample implements FunctionVisitor, KeyboardListener, MsrListener,
	StatusListener {

	public static void main(String[] args) throws InterruptedException {
		PosKbdExample example = new PosKbdExample();
		ListIterator keyboards = IBMPosKbdManager.getInstance().getKeyboards();
		int count = 0;
		while (keyboards.hasNext()) {
			Keyboard keyboard = (Keyboard) keyboards.next();
			System.out.println("Keyboard " + ++count);
			// The keyboard listener is added before the Functions are visited, so scancodes and
			// disconnects that come during visiting are already heard.
			keyboard.addKeyboardListener(example);
			ListIterator functions = keyboard.getFunctions();
			while (functions.hasNext()) {
				((Function) functions.next()).accept(example);
			}
		}
		if (count == 0) {
			System.out.println("No keyboard found.");
			return;
		}
		// Waits for count permits: with two keyboards, main returns after the second
		// keyboardDisconnected call.
		example.disconnects.acquire(count);
	}

	public void visitKeyboardFunction(KeyboardFunction function) {
		KeyboardDevInfo info = function.getDeviceInfo();
		System.out.println("Keyboard Function: ID " + HEX.toHexDigits(info.getKeyboardID())
			+ ", subtype " + info.getKeyboardSubtype() + ", MSR type " + info.getMsrType() + ", error codes "
			+ info.getKeyboardEC() + " " + info.getMsrEC());
	}

	public void visitLedFunction(LedFunction function) {
		System.out.println("LED Function");
	}

	public void visitMsrFunction(MsrFunction function) {
		System.out.println("MSR Function: tracks 1 to 3 enabled");
		// The listener is registered before tracks are enabled, so a card read right after
		// enabling already has a listener.
		function.addMsrListener(this);
		function.enableTracks(function.getMsrTracksFactory().createMsrTracks(true, true, true));
	}

	public void visitStatusFunction(StatusFunction function) {
		System.out.println("Status Function: " + HEX.formatHex(function.getStatus()));
		function.addStatusListener(this);
	}

	public void visitToneFunction(ToneFunction function) {
		System.out.println("Tone Function: 440 Hz for 200 ms");
		function.setTone(function.getToneCmdFactory().createToneCmd(440, 200));
	}

	public void scancodeReceived(ScancodeEvent event) {
		System.out.println("Scancode: " + HEX.toHexDigits(event.getScancode()));
	}

	public void keyboardDisconnected(KeyboardEvent event) {
		System.out.println("Keyboard disconnected");
		disconnects.release();
	}

	public void msrDataReceived(MsrEvent event) {
		// Decodes the card bytes with the platform's default charset.
		System.out.println("MSR data: " + new String(event.getData()));
	}

	public void statusReceived(StatusEvent event) {
		System.out.println("Status: " + HEX.formatHex(event.getStatus()));
	}

	/**
	 * With a space delimiter, formatHex prints {5, 0x80} as "05 80"; toHexDigits of a short gives
	 * four digits, for example ab90.
	 */
	private static final HexFormat HEX = HexFormat.ofDelimiter(" ");
	private Semaphore disconnects = new Semaphore(0);
}
