/*
 * Starts a StandIn process and checks two device rules. First, a keyboard of subtype 3 offers only
 * keyboard, MSR and LED Functions, and it still delivers card data sent after a status frame.
 * Second, a PS/2 command ends with error code 1 on an error reply. When the process is stopped and
 * never answers, the command stays uncompleted and keeps the fatal device-info defaults.
 */
package com.ibm.poskbd.os.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.poskbd.KeyboardFunction;
import com.ibm.poskbd.LedFunction;
import com.ibm.poskbd.MsrFunction;
import com.ibm.poskbd.PosKbdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

/** A CANPOS keyboard, and commands that get an error reply or none. */
public class DeviceRulesTest {

	@Test
	public void canposKeyboardHasNoStatusOrToneAndDropsStatus() throws Exception {
		StandIn standIn = new StandIn("--subtype", "3");
		// Card data that comes before init has made the MSR Function is dropped.
		new LinuxFunctionImp().fireMsrData("early".getBytes());
		LinuxKeyboardImp keyboard = new LinuxKeyboardImp();
		assertTrue(keyboard.init());
		List<Object> functions = new ArrayList<>();
		keyboard.getKeyboardAbstraction().getFunctions().forEachRemaining(functions::add);
		assertEquals(3, functions.size());
		assertTrue(functions.get(0) instanceof KeyboardFunction);
		assertTrue(functions.get(1) instanceof MsrFunction);
		assertTrue(functions.get(2) instanceof LedFunction);
		BlockingQueue<byte[]> cards = new LinkedBlockingQueue<>();
		((MsrFunction) functions.get(1)).addMsrListener(event -> cards.add(event.getData()));
		// The card must still arrive after a status frame that no StatusFunction can take.
		standIn.send("status 01");
		standIn.send("msr card");
		assertEquals("card", new String(StandIn.next(cards)));
	}

	@Test
	public void commandsEndWithAnErrorCodeOnAnErrorReplyOrNone() throws Exception {
		StandIn standIn = new StandIn();
		LinuxPS2Proxy proxy = new LinuxPS2Proxy(new LinuxFunctionImp());
		assertTrue(proxy.start());
		PosKbd.PS2Command unknown = new PosKbd.PS2Command(0x7F, new byte[0]) {
		};
		proxy.executeCommand(unknown);
		assertTrue(unknown.isCompleted());
		// The unknown code 0x7F gets an error reply, and its first byte, 1, becomes the error
		// code.
		assertEquals(1, unknown.getErrorCode());

		// Suspending the process with SIGSTOP keeps the command from ever being answered, so
		// executeCommand must return on its timeout.
		new ProcessBuilder("kill", "-STOP", "" + standIn.process.pid()).start().waitFor();
		PosKbd.GetDeviceInfoCommand info = new PosKbd.GetDeviceInfoCommand();
		long start = System.currentTimeMillis();
		proxy.executeCommand(info);
		// Allows 500 ms of slack over the 2000 ms reply timeout.
		assertTrue(System.currentTimeMillis() - start < LinuxPS2Proxy.REPLY_TIMEOUT + 500);
		assertFalse(info.isCompleted());
		assertNotEquals(0, info.getErrorCode());
		assertEquals(PosKbdManager.DEVICE_ERROR_CODE_FATAL, info.getKeyboardDevInfo().getKeyboardEC());
		proxy.stop();
		standIn.process.destroyForcibly();
	}
}
