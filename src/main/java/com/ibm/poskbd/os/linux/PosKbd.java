/*
 * Reads and writes the Num, Caps and Scroll Lock LEDs as brightness files, and defines the PS/2
 * commands that LinuxPS2Proxy sends. Each command class turns its argument into data bytes.
 * PS2Command writes the frame, waits for the proxy's reader to hand it the reply, and keeps either
 * the reply bytes or an error code.
 */
package com.ibm.poskbd.os.linux;

import com.ibm.poskbd.ClickCmd;
import com.ibm.poskbd.KeyboardDevInfo;
import com.ibm.poskbd.LedCmd;
import com.ibm.poskbd.Leds;
import com.ibm.poskbd.MsrTracks;
import com.ibm.poskbd.PosKbdManager;
import com.ibm.poskbd.ToneCmd;
import com.ibm.poskbd.TrapKeys;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The keyboard's devices: its LED files, and the PS/2 frames (code, two bytes length, data) that
 * the command classes build.
 */
public class PosKbd {

	static final int SET_ENABLED = 0x01;
	static final int SET_CLICK = 0x02;
	static final int SET_TYPEMATIC = 0x03;
	static final int CODE_UPDATE = 0x04;
	static final int SET_DOUBLEKEYS = 0x05;
	static final int SET_TRAPKEYS = 0x06;
	static final int GET_DEVICE_INFO = 0x07;
	static final int SET_TONE = 0x08;
	static final int SET_LEDS = 0x09;
	static final int GET_STATUS = 0x0A;
	static final int ENABLE_TRACKS = 0x0B;
	/**
	 * Frames with these two codes come from the device unasked; the reader routes them to
	 * listeners, not to the pending command.
	 */
	static final int STATUS = 0xF1;
	static final int MSR_DATA = 0xF2;
	/**
	 * A reply coded 0xFA carries the command's data; reply() reads any other reply code as an
	 * error.
	 */
	static final int REPLY_ACK = 0xFA;
	static final int REPLY_ERROR = 0xFE;

	/** The error code of a command without a reply. */
	static final int NO_REPLY = -1;

	public static Leds getLeds() {
		return new Leds(getLed("numlock"), getLed("capslock"), getLed("scrolllock"));
	}

	public static void setLeds(Leds leds) {
		setLed("numlock", leds.isNumLock());
		setLed("capslock", leds.isCapsLock());
		setLed("scrolllock", leds.isScrollLock());
	}

	private static boolean getLed(String name) {
		try {
			// Any content other than "0" after trimming counts as on, so "255\n" reads as lit.
			return !Files.readString(ledFile(name)).trim().equals("0");
		} catch (IOException e) {
			// The exception is wrapped unchecked so getLeds and setLeds need no throws clause; a
			// failure in setLeds leaves the LEDs written before it already changed.
			throw new UncheckedIOException(e);
		}
	}

	private static void setLed(String name, boolean on) {
		try {
			Files.writeString(ledFile(name), on ? "1" : "0");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Path ledFile(String name) {
		// With the default prefix, numlock resolves to /sys/class/leds/input0::numlock/brightness.
		return Paths.get(System.getProperty("poskbd.leds", "/sys/class/leds/input0::") + name,
			"brightness");
	}

	private static byte flag(boolean on) {
		return (byte) (on ? 1 : 0);
	}

	/**
	 * One command frame. LinuxPS2Proxy gives it the device's output, executes it and hands it the
	 * reply.
	 */
	abstract static class PS2Command implements LinuxPS2Command {

		PS2Command(int code, byte[] data) {
			this.code = code;
			this.data = data;
		}

		/**
		 * output must be set first; LinuxPS2Proxy.executeCommand sets it just before calling this.
		 */
		public void execute() {
			try {
				// The frame is big-endian: SetClick(true, 7) writes 02 00 02 01 07, and empty data
				// still sends a two-byte length of zero.
				output.write(ByteBuffer.allocate(3 + data.length).put((byte) code)
					.putShort((short) data.length).put(data).array());
			} catch (IOException e) {
				// A frame that can't be written gets no reply.
				completed = true;
			}
		}

		/**
		 * These getters are synchronized so the waiting thread sees what the reader thread stored.
		 */
		public synchronized boolean isCompleted() {
			return completed;
		}

		public synchronized int getErrorCode() {
			return errorCode;
		}

		/** Takes the reply: data on 0xFA, else a one byte error code. */
		synchronized void reply(int replyCode, byte[] replyData) {
			if (replyCode == REPLY_ACK) {
				reply = replyData;
				errorCode = 0;
			} else {
				// The byte is read unsigned, so 0x81 gives 129. The reply field is left as it was,
				// so GetDeviceInfoCommand keeps its fatal default bytes.
				errorCode = replyData[0] & 0xFF;
			}
			completed = true;
			// Wakes waitForReply, which would otherwise sleep until its timeout.
			notifyAll();
		}

		/** Waits at most timeout ms for the reply. */
		synchronized void waitForReply(long timeout) throws InterruptedException {
			long end = System.currentTimeMillis() + timeout;
			// The loop checks again after every wake-up, because wait can return early; with a
			// 2000 ms timeout it gives up once 2000 ms have passed.
			while (!completed && System.currentTimeMillis() < end) {
				wait(end - System.currentTimeMillis());
			}
		}

		OutputStream output = null;
		/**
		 * Empty until an acknowledged reply arrives; GetStatusCommand returns it as it is.
		 */
		byte[] reply = new byte[0];
		private int code = 0;
		private byte[] data = null;
		/**
		 * Stays NO_REPLY when nothing answered; no reply byte, which is 0 to 255, can equal it.
		 */
		private int errorCode = NO_REPLY;
		private boolean completed = false;
	}

	static class SetEnabledCommand extends PS2Command {
		SetEnabledCommand(boolean enabled) {
			super(SET_ENABLED, new byte[] {flag(enabled)});
		}
	}

	static class SetClickCommand extends PS2Command {
		SetClickCommand(ClickCmd click) {
			// The cast keeps the volume's low eight bits: 7 becomes 07, and 300 becomes 2C.
			super(SET_CLICK, new byte[] {flag(click.isClick()), (byte) click.getVolume()});
		}
	}

	static class SetTypematicCommand extends PS2Command {
		SetTypematicCommand(boolean typematic) {
			super(SET_TYPEMATIC, new byte[] {flag(typematic)});
		}
	}

	static class CodeUpdateCommand extends PS2Command {
		CodeUpdateCommand(byte[] code) {
			super(CODE_UPDATE, code);
		}
	}

	static class SetDoublekeysCommand extends PS2Command {
		SetDoublekeysCommand(byte[] keys) {
			super(SET_DOUBLEKEYS, keys);
		}
	}

	static class SetTrapKeysCommand extends PS2Command {
		SetTrapKeysCommand(TrapKeys keys) {
			super(SET_TRAPKEYS, keys.getScancodes());
		}
	}

	static class SetToneCommand extends PS2Command {
		SetToneCommand(ToneCmd tone) {
			// 440 Hz for 200 ms becomes 01 B8 00 C8, each value cut to two big-endian bytes.
			super(SET_TONE, ByteBuffer.allocate(4).putShort((short) tone.getFrequency())
				.putShort((short) tone.getDuration()).array());
		}
	}

	static class SetLedsCommand extends PS2Command {
		SetLedsCommand(LedCmd leds) {
			super(SET_LEDS, new byte[] {(byte) leds.getLed(), flag(leds.isOn())});
		}
	}

	static class EnableTracksCommand extends PS2Command {
		EnableTracksCommand(MsrTracks tracks) {
			super(ENABLE_TRACKS, new byte[] {flag(tracks.isTrack1()), flag(tracks.isTrack2()),
				flag(tracks.isTrack3())});
		}
	}

	static class GetStatusCommand extends PS2Command {
		GetStatusCommand() {
			super(GET_STATUS, new byte[0]);
		}

		byte[] getStatus() {
			return reply;
		}
	}

	/**
	 * Its reply: ID, subtype and MSR type, two bytes each, then the keyboard and MSR error codes.
	 * Without a good reply both error codes are fatal.
	 */
	static class GetDeviceInfoCommand extends PS2Command implements KeyboardDevInfo {
		GetDeviceInfoCommand() {
			super(GET_DEVICE_INFO, new byte[0]);
			// The eight default bytes match the layout the getters read, so they answer even when
			// no reply came.
			reply = new byte[] {0, 0, 0, 0, 0, 0,
				PosKbdManager.DEVICE_ERROR_CODE_FATAL, PosKbdManager.DEVICE_ERROR_CODE_FATAL};
		}

		KeyboardDevInfo getKeyboardDevInfo() {
			return this;
		}

		public short getKeyboardID() {
			// getShort reads big-endian, so the bytes AB 90 give (short) 0xAB90, a negative value.
			return ByteBuffer.wrap(reply).getShort(0);
		}

		public short getKeyboardSubtype() {
			return ByteBuffer.wrap(reply).getShort(2);
		}

		public short getMsrType() {
			return ByteBuffer.wrap(reply).getShort(4);
		}

		public byte getKeyboardEC() {
			return reply[6];
		}

		public byte getMsrEC() {
			return reply[7];
		}
	}
}
