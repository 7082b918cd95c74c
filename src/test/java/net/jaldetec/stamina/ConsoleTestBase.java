package net.jaldetec.stamina;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in into the stand-in server through its console, as the README's start command
 * does, with the data folder under a temporary folder.
 */
abstract class ConsoleTestBase {
	@TempDir
	File folder;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Console console;

	@BeforeEach
	void start() {
		console = new Console(folder, new PrintStream(output, true));
	}

	/** Runs the console lines and returns what they printed. */
	String run(String... lines) {
		output.reset();
		for (String line : lines) {
			console.line(line);
		}
		return output.toString();
	}

	File data(String name) {
		return new File(folder, "plugins/Stamina/" + name);
	}
}
