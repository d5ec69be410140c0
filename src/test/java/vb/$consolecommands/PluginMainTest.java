/*
 * Runs the plugin through StandInServer: each run call builds a fresh server over the same
 * temporary plugins folder, which enables the plugin, then feeds it console lines and returns all
 * output so far. Because out is never cleared, later runs in a test also return the output of
 * earlier runs, so assertions can match across restarts.
 */
package vb.$consolecommands;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import java.util.Scanner;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginMainTest {
	static {
		// bStats refuses to start unrelocated unless this property is false, so it is set
		// statically before any server enables the plugin.
		System.setProperty("bstats.relocatecheck", "false");
	}
	@TempDir
	Path plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	String run(String prefix, String... lines) throws Exception {
		StandInServer server = new StandInServer(plugins.toFile(), new PrintStream(out));
		if (prefix != null) {
			// The prefix is written after the constructor has enabled the plugin, so it counts
			// only from the next run or reload. The ConsoleCommands folder must already exist,
			// since Files.writeString makes no parent folders.
			Files.writeString(plugins.resolve("ConsoleCommands/config.yml"), "consolesay: " + prefix);
		}
		server.run(new Scanner(String.join("\n", lines)));
		return out.toString();
	}

	@Test
	void enableWritesThenKeepsThePrefix() throws Exception {
		assertTrue(run("X").contains("Made new consolesay value in config.\n[INFO] Started"));
		assertTrue(Files.exists(plugins.resolve("bStats/config.yml")));
		assertTrue(run(null, "csay hi").matches("(?s).*Found Consolesay in config!\n[^\n]*Started ConsoleCommands!\nXhi\n.*"));
	}

	@Test
	void help() throws Exception {
		assertTrue(run(null, "help", "help CReload", "help nope").matches("(?s).*/creload - Reloads.*name: creload.*Uh oh!.*"));
	}

	@Test
	void consolesayThenCreload() throws Exception {
		// Because creload rereads config.yml, the final Xc shows that the prefix survived the
		// reload.
		assertTrue(run("X", "consolesay a b", "creload", "csay c").matches("(?s).*\\(CONSOLE\\).b:.f a b\n.*reloaded by CONSOLE.*\nXc\n.*"));
	}

	@Test
	void tabCompletesOnlyAnEmptyHelpArgument() throws Exception {
		assertTrue(run(null, "/help \t", "/consolecommands:help \t", "/help c\t").endsWith("!\n[help, creload, consolesay]\n[help, creload, consolesay]\n[]\n"));
	}

	@Test
	void helpers() throws Exception {
		run(null);
		Path copy = plugins.resolve("ConsoleCommands/plugin.yml");
		PluginMain.createResourceFile("plugin.yml");
		assertTrue(Files.exists(copy));
		Files.writeString(copy, "kept");
		PluginMain.createResourceFile("plugin.yml");
		assertEquals("kept", Files.readString(copy));
		assertEquals(List.of(1, 2), PluginMain.createList(new int[] {1, 2}));
		assertTrue(PluginMain.checkEquals(1, 1.0) && !PluginMain.checkEquals(null, null));
	}
}
