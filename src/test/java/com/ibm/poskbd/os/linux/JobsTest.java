/*
 * Runs the keyboard jobs end to end through IBMPosKbdManager against a StandIn process. The class
 * also serves as an extra manager. start names a class that can't be loaded and then this class in
 * the additional-manager property, and the tests expect OTHER first and the Linux keyboard last.
 * function(type) finds a Function by its type. Each test drives one Function and compares what the
 * process reports through expect, or feeds frames with send and reads listener queues with
 * StandIn.next.
 */
package com.ibm.poskbd.os.linux;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jutil.TimeStamp;
import com.ibm.poskbd.Function;
import com.ibm.poskbd.FunctionVisitor;
import com.ibm.poskbd.Keyboard;
import com.ibm.poskbd.KeyboardDevInfo;
import com.ibm.poskbd.KeyboardFunction;
import com.ibm.poskbd.LedFunction;
import com.ibm.poskbd.Leds;
import com.ibm.poskbd.MsrFunction;
import com.ibm.poskbd.PosKbdManager;
import com.ibm.poskbd.StatusFunction;
import com.ibm.poskbd.ToneFunction;
import com.ibm.poskbd.event.KeyboardEvent;
import com.ibm.poskbd.event.KeyboardListener;
import com.ibm.poskbd.event.ScancodeEvent;
import com.ibm.poskbd.os.IBMPosKbdManager;
import com.ibm.poskbd.os.KeyboardAbstraction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of a keyboard, through IBMPosKbdManager, against the stand-in. */
public class JobsTest {

	/**
	 * Only compared by the listing test; its Functions and LEDs are never called.
	 */
	static final Keyboard OTHER = new KeyboardAbstraction(null);
	static StandIn standIn;
	static List<Object> keyboards = new ArrayList<>();
	static Keyboard keyboard;

	/** An additional manager, named in poskbd.additional.ibm.manager. */
	public static PosKbdManager getInstance() {
		// Called by reflection through getMethod("getInstance"); each call returns a new manager
		// that lists only OTHER.
		return new PosKbdManager() {
			public ListIterator getKeyboards() {
				return Collections.singletonList(OTHER).listIterator();
			}
		};
	}

	@BeforeClass
	public static void start() throws Exception {
		standIn = new StandIn();
		// The comma-separated list puts a name that can't be loaded first, so the listing test
		// shows it is skipped while the later name still loads.
		System.setProperty("poskbd.additional.ibm.manager", "no.such.Manager, " + JobsTest.class.getName());
		IBMPosKbdManager.getInstance().getKeyboards().forEachRemaining(keyboards::add);
		// The Linux keyboard is last in the listing, after OTHER.
		keyboard = (Keyboard) keyboards.get(keyboards.size() - 1);
	}

	static <T> T function(Class<T> type) {
		ListIterator functions = keyboard.getFunctions();
		while (functions.hasNext()) {
			Object function = functions.next();
			if (type.isInstance(function)) {
				return type.cast(function);
			}
		}
		// Fails the calling test when the keyboard lacks the requested Function.
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void additionalManagersAreListedFirstAndBadNamesSkipped() {
		// One keyboard comes from the extra manager and one is the Linux keyboard; the name that
		// can't be loaded adds none.
		assertEquals(2, keyboards.size());
		assertEquals(OTHER, keyboards.get(0));
	}

	@Test
	public void ledsAreTheLedFiles() throws Exception {
		keyboard.setLeds(new Leds(true, false, true));
		assertEquals("1", Files.readString(standIn.dir.resolve("leds/numlock/brightness")));
		assertEquals("0", Files.readString(standIn.dir.resolve("leds/capslock/brightness")));
		// Writing the file directly shows that getLeds reads the files rather than remembering
		// what setLeds wrote.
		Files.writeString(standIn.dir.resolve("leds/capslock/brightness"), "1");
		Leds leds = keyboard.getLeds();
		assertTrue(leds.isNumLock() && leds.isCapsLock() && leds.isScrollLock());
	}

	@Test
	public void scancodesReachListenersWithTimeStamps() throws Exception {
		BlockingQueue<ScancodeEvent> events = new LinkedBlockingQueue<>();
		keyboard.addKeyboardListener(new KeyboardListener() {
			public void scancodeReceived(ScancodeEvent event) {
				events.add(event);
			}

			public void keyboardDisconnected(KeyboardEvent event) {
			}
		});
		PrintStream out = System.out;
		ByteArrayOutputStream stamps = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stamps, true));
		// Time stamps are turned on while System.out is redirected, so the stamp lines can be
		// counted.
		TimeStamp.doTIMESTAMPS = true;
		// Two scancodes, 0x1c then 0xf0, come in one line, and each must arrive as its own event
		// in that order.
		standIn.send("key 1c f0");
		ScancodeEvent first = StandIn.next(events);
		assertEquals(0x1c, first.getScancode());
		assertEquals(keyboard, first.getSource());
		// 0xf0 is negative as a byte, so it is compared as (byte) 0xf0.
		assertEquals((byte) 0xf0, StandIn.next(events).getScancode());
		TimeStamp.doTIMESTAMPS = false;
		System.setOut(out);
		// Splitting on the class name and subtracting one counts how often it occurs: one stamp
		// per scancode gives 2.
		assertEquals(2, stamps.toString().split("LinuxKeyboardImp").length - 1);
	}

	@Test
	public void functionsAcceptTheirVisitor() {
		List<String> visited = new ArrayList<>();
		// A dynamic proxy records the name of each visit method called, in call order.
		FunctionVisitor visitor = (FunctionVisitor) Proxy.newProxyInstance(JobsTest.class.getClassLoader(),
			new Class[] {FunctionVisitor.class}, (proxy, method, args) -> visited.add(method.getName()));
		keyboard.getFunctions().forEachRemaining(function -> ((Function) function).accept(visitor));
		// The Linux keyboard's Functions come in this order: keyboard, MSR, LED, status, tone.
		assertEquals(List.of("visitKeyboardFunction", "visitMsrFunction", "visitLedFunction",
			"visitStatusFunction", "visitToneFunction"), visited);
	}

	@Test
	public void keyboardFunctionReachesTheDevice() throws Exception {
		KeyboardFunction function = function(KeyboardFunction.class);
		function.setEnabled(true);
		// expect returns the device's line for the named command; flags show as 00 or 01 and bytes
		// as lowercase hex.
		assertEquals("SetEnabled 01", standIn.expect("SetEnabled"));
		function.setClick(function.getClickCmdFactory().createClickCmd(true, 7));
		assertEquals("SetClick 01 07", standIn.expect("SetClick"));
		function.setTypematic(false);
		assertEquals("SetTypematic 00", standIn.expect("SetTypematic"));
		function.codeUpdate(new byte[] {1, 2, 3});
		assertEquals("CodeUpdate 01 02 03", standIn.expect("CodeUpdate"));
		function.setDoublekeys(new byte[] {0x10, 0x11});
		assertEquals("SetDoublekeys 10 11", standIn.expect("SetDoublekeys"));
		function.setTrapKeys(function.getTrapKeysFactory().createTrapKeys(new byte[] {0x5a}));
		assertEquals("SetTrapKeys 5a", standIn.expect("SetTrapKeys"));
		KeyboardDevInfo info = function.getDeviceInfo();
		// The reply's first two bytes, AB 90, read back as a negative short, hence the cast.
		assertEquals((short) 0xAB90, info.getKeyboardID());
		assertEquals(1, info.getKeyboardSubtype());
		assertEquals(1, info.getMsrType());
		assertEquals(PosKbdManager.DEVICE_ERROR_CODE_NONE, info.getKeyboardEC());
		assertEquals(PosKbdManager.DEVICE_ERROR_CODE_NONE, info.getMsrEC());
	}

	@Test
	public void ledFunctionSetsAnIndicatorLed() throws Exception {
		LedFunction function = function(LedFunction.class);
		function.setLeds(function.getLedCmdFactory().createLedCmd(2, true));
		assertEquals("SetLeds 02 01", standIn.expect("SetLeds"));
	}

	@Test
	public void msrEnablesTracksAndDeliversCards() throws Exception {
		MsrFunction function = function(MsrFunction.class);
		function.enableTracks(function.getMsrTracksFactory().createMsrTracks(true, false, true));
		// Track flags go out in the order 1, 2, 3.
		assertEquals("EnableTracks 01 00 01", standIn.expect("EnableTracks"));
		BlockingQueue<byte[]> cards = new LinkedBlockingQueue<>();
		function.addMsrListener(event -> cards.add(event.getData()));
		// Card data arrives as raw bytes and is compared here as a string.
		standIn.send("msr %B123^TEST^?");
		assertEquals("%B123^TEST^?", new String(StandIn.next(cards)));
	}

	@Test
	public void statusIsPolledAndReported() throws Exception {
		StatusFunction function = function(StatusFunction.class);
		BlockingQueue<byte[]> reports = new LinkedBlockingQueue<>();
		function.addStatusListener(event -> reports.add(event.getStatus()));
		standIn.send("status 05 80");
		assertArrayEquals(new byte[] {5, (byte) 0x80}, StandIn.next(reports));
		// The polled status matches the one just reported.
		assertArrayEquals(new byte[] {5, (byte) 0x80}, function.getStatus());
	}

	@Test
	public void toneFunctionSoundsATone() throws Exception {
		ToneFunction function = function(ToneFunction.class);
		function.setTone(function.getToneCmdFactory().createToneCmd(440, 200));
		// Tone values are reported in decimal, unlike the hex bytes of the other commands.
		assertEquals("SetTone frequency=440 duration=200", standIn.expect("SetTone"));
	}
}
