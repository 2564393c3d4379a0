/*
 * Checks that a keyboard found before its PS/2 device exists gains its functions once the device
 * appears, and loses its functions and sends a disconnect when the StandIn script quits. The setup
 * starts a StandIn, points the PS/2 device setting at a path not yet created, takes the manager's
 * first keyboard and puts every scancode and disconnect event into one shared queue. The tests run
 * in name order, so the second test starts from the state the first one leaves.
 */
package com.ibm.poskbd.os.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.poskbd.Keyboard;
import com.ibm.poskbd.event.KeyboardEvent;
import com.ibm.poskbd.event.KeyboardListener;
import com.ibm.poskbd.event.ScancodeEvent;
import com.ibm.poskbd.os.IBMPosKbdManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ListIterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A keyboard whose PS/2 device comes late, then disconnects; the methods run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest {

	static StandIn standIn;
	static Path later;
	static Keyboard keyboard;
	static BlockingQueue<Object> events = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void start() throws Exception {
		standIn = new StandIn();
		later = standIn.dir.resolve("later");
		// Set after the StandIn constructor, so this overrides any value the script's settings
		// line gave for the same key.
		System.setProperty("poskbd.ps2.device", later.toString());
		keyboard = (Keyboard) IBMPosKbdManager.getInstance().getKeyboards().next();
		keyboard.addKeyboardListener(new KeyboardListener() {
			public void scancodeReceived(ScancodeEvent event) {
				events.add(event);
			}

			public void keyboardDisconnected(KeyboardEvent event) {
				events.add(event);
			}
		});
	}

	/**
	 * Advances the raw iterator to its end while counting, so the iterator passed in is used up.
	 */
	static int count(ListIterator iterator) {
		int count = 0;
		for (; iterator.hasNext(); iterator.next()) {
			count++;
		}
		return count;
	}

	@Test
	public void functionsComeOnceWhenThePS2DeviceAppears() throws Exception {
		// The device path does not exist yet, so there are no functions, although scancodes still
		// arrive below.
		assertEquals(0, count(keyboard.getFunctions()));
		standIn.send("key 1c");
		assertEquals(0x1c, ((ScancodeEvent) StandIn.next(events)).getScancode());
		// Makes the later path a link to the same target as the script's ps2 link, so the device
		// appears.
		Files.createSymbolicLink(later, Files.readSymbolicLink(standIn.dir.resolve("ps2")));
		// A repeat call before the counting call, so the count checks that asking twice still
		// yields one keyboard.
		IBMPosKbdManager.getInstance().getKeyboards();
		assertEquals(1, count(IBMPosKbdManager.getInstance().getKeyboards()));
		assertEquals(5, count(keyboard.getFunctions()));
	}

	@Test
	public void keyboardDisconnectsWhenItsDevicesGo() throws Exception {
		// After the script ends, the next queued event must be the disconnect.
		standIn.send("quit");
		assertEquals(KeyboardEvent.class, StandIn.next(events).getClass());
		assertFalse(IBMPosKbdManager.getInstance().getKeyboards().hasNext());
		assertFalse(keyboard.getFunctions().hasNext());
	}
}
