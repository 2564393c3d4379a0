/*
 * Starts the Python device script in a new temporary directory and turns its first printed line
 * into system properties. After that, a daemon thread copies each later output line into a queue,
 * which expect polls, while send writes lines to the script's input.
 */
package com.ibm.poskbd.os.linux;

import static org.junit.Assert.assertNotNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs stubs/poskbd_device.py in a new folder, points the settings at it, feeds it lines and
 * reads the lines it prints.
 */
class StandIn {

	StandIn(String... options) throws Exception {
		dir = Files.createTempDirectory("poskbd");
		List<String> command = new ArrayList<>(List.of("python3", "stubs/poskbd_device.py", dir.toString()));
		command.addAll(List.of(options));
		// Error output is merged, so it also reaches the lines queue.
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Auto-flush sends each line to the script as soon as it is printed.
		input = new PrintWriter(process.getOutputStream(), true);
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// Each space-separated token loses its first two characters and is split at the first
		// equals sign only. For example, -Dk=a=b gives key k and value a=b, and a token with no
		// equals sign throws.
		for (String setting : output.readLine().split(" ")) {
			String[] pair = setting.substring(2).split("=", 2);
			System.setProperty(pair[0], pair[1]);
		}
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = output.readLine()) != null;) {
					lines.add(line);
				}
			} catch (Exception e) {
				// The stand-in ended.
			}
		});
		// A daemon thread, so its blocking read does not keep the JVM running.
		reader.setDaemon(true);
		reader.start();
	}

	void send(String line) {
		input.println(line);
	}

	/** Returns the next printed line that starts with prefix, skipping others. */
	String expect(String prefix) throws InterruptedException {
		// The five-second wait applies to each line, so skipped lines can make the total wait
		// longer.
		for (String line; (line = lines.poll(5, TimeUnit.SECONDS)) != null;) {
			if (line.startsWith(prefix)) {
				return line;
			}
		}
		throw new AssertionError("stand-in printed no " + prefix);
	}

	/**
	 * A five-second poll timeout returns null, which becomes an assertion failure.
	 */
	static <T> T next(BlockingQueue<T> events) throws InterruptedException {
		T event = events.poll(5, TimeUnit.SECONDS);
		assertNotNull("no event", event);
		return event;
	}

	final Path dir;
	final Process process;
	private final PrintWriter input;
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
}
