/*
 * Provides the /help, /creload and /consolesay commands and their tab completion. onEnable must
 * run first. It stores the static instance that every getInstance() call reads, and it seeds
 * consoleSayPrefix from the config. /creload refreshes that prefix and /consolesay prepends it to
 * each broadcast. Command arguments go through createList, which turns them into a list that can
 * be checked for emptiness or joined.
 */
package vb.$consolecommands;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bstats.bukkit.Metrics;

public class PluginMain extends JavaPlugin implements Listener{
	/**
	 * Holds null until onEnable assigns it, so getInstance and createResourceFile depend on the
	 * plugin having been enabled.
	 */
	private static PluginMain instance;
	// Prefix prepended to /consolesay broadcasts, taken from the "consolesay" config value
	public static Object consoleSayPrefix;
	
	public PluginMain() {
	}
	
	/**
	 * If anything inside the try throws, the stack trace is printed and the rest of setup is
	 * skipped.
	 */
	public void onEnable() {
		instance = this;
		getServer().getPluginManager().registerEvents(this, this);
		try {
			new Metrics(getInstance(), 16427);
			if (getInstance().getConfig().isSet("consolesay")) {
				getInstance().getLogger().info("Found Consolesay in config!");
			} else {
				// Writes the default prefix only when the key is not set, then saves it so the
				// value persists on disk.
				getInstance().getConfig().set("consolesay", "\u00a74\u00a7l(CONSOLE)\u00a7b:\u00a7f ");
				getInstance().saveConfig();
				getInstance().getLogger().warning("Made new consolesay value in config.");
			}
			// If the stored value reads back as null, the same default literal is used instead.
			if (getInstance().getConfig().get("consolesay") == null) {
				consoleSayPrefix = "\u00a74\u00a7l(CONSOLE)\u00a7b:\u00a7f ";
			} else {
				consoleSayPrefix = getInstance().getConfig().get("consolesay");
			}
			getInstance().getLogger().info("Started ConsoleCommands!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onDisable() {
	}
	
	/**
	 * Matches the command name case-insensitively. Every branch returns true, so Bukkit never
	 * falls back to the command's usage text.
	 */
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
		if (command.getName().equalsIgnoreCase("help")) {
			try {
				List<String> knownCommands = Arrays.asList("creload", "consolesay", "help");
				// createList turns the argument array into a list, so an empty list means /help
				// was typed with no argument.
				if (createList(commandArgs).isEmpty()) {
					commandSender.sendMessage(new String[] {"\u00a74\u00a7l[Console Commands]\u00a7r", "\u00a7eDo /help {command} for more information about a certain command.\u00a7r", "/help - What your seeing right here.", "/creload - Reloads the config.yml file", "/consolesay - Say stuff as console or whatever is set in the config."});
				} else if (knownCommands.contains(commandArgs[0].toLowerCase())) {
					if (checkEquals(commandArgs[0].toLowerCase(), "help")) {
						commandSender.sendMessage(new String[] {"\u00a74\u00a7l[Console Commands]\u00a7r", "Command name: help", "Usage: /help {command}", "Description: Help for all console commands related stuff"});
					} else if (checkEquals(commandArgs[0].toLowerCase(), "creload")) {
						commandSender.sendMessage(new String[] {"\u00a74\u00a7l[Console Commands]\u00a7r", "Command name: creload", "Usage: /creload", "Description: Reloads the config.yml file"});
					} else if (checkEquals(commandArgs[0].toLowerCase(), "consolesay")) {
						commandSender.sendMessage(new String[] {"\u00a74\u00a7l[Console Commands]\u00a7r", "Command name: consolesay", "Usage: /consolesay {message} OR /csay {message}", "Description: Say stuff as console or whatever is set in the config."});
					}
				} else {
					commandSender.sendMessage("\u00a74\u00a7lUh oh!\u00a74\u00a7r That command doesn't seem to exist..");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (command.getName().equalsIgnoreCase("creload")) {
			try {
				getInstance().reloadConfig();
				// Using the default in the lookup covers a config.yml that lacks the key after the
				// reload.
				consoleSayPrefix = getInstance().getConfig().get("consolesay", "\u00a74\u00a7l(CONSOLE)\u00a7b:\u00a7f ");
				// Only senders holding the creload permission receive this notice.
				Bukkit.broadcast("\u00a74\u00a7l[ConsoleCommands]\u00a7b >> \u00a7fConfiguration was reloaded by " + commandSender.getName() + " successfully!", "consolecommands.command.creload");
				getInstance().getLogger().warning("Configuration was reloaded by " + commandSender.getName() + " successfully! ");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (command.getName().equalsIgnoreCase("consolesay")) {
			try {
				// Arguments are joined with single spaces, so ["hi", "all"] becomes the prefix
				// followed by "hi all". String.valueOf lets a non-string config value be printed
				// through its toString.
				Bukkit.broadcastMessage(String.valueOf(consoleSayPrefix) + String.join(" ", createList(commandArgs)));
				getInstance().getLogger().info(commandSender.getName() + " has issued /consolesay");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return true;
		}
	}
	
	public static void procedure(String procedure, List procedureArgs) throws Exception {
	}
	
	public static Object function(String function, List functionArgs) throws Exception {
		return null;
	}
	
	/**
	 * A List input is returned as the same instance, not a copy. Arrays are read element by
	 * element through reflection, so primitive arrays become boxed values. Collections are copied,
	 * iterators are drained, and any other object is wrapped as a one-element list. A null input
	 * throws NullPointerException at getClass.
	 */
	public static List createList(Object object) {
		if (object instanceof List) {
			return (List) object;
		} else {
			List<Object> list = new ArrayList<>();
			if (object.getClass().isArray()) {
				for (int i = 0, n = Array.getLength(object); i < n; i++) {
					list.add(Array.get(object, i));
				}
			} else if (object instanceof Collection) {
				list.addAll((Collection<?>) object);
			} else if (object instanceof Iterator) {
				((Iterator<?>) object).forEachRemaining(list::add);
			} else {
				list.add(object);
			}
			return list;
		}
	}
	
	public static void createResourceFile(String filename) {
		Path resourceFilePath = getInstance().getDataFolder().toPath().resolve(filename);
		// An existing file is never overwritten; the bundled copy is written only when the file is
		// absent.
		if (Files.notExists(resourceFilePath)) {
			try (InputStream inputStream = PluginMain.class.getResourceAsStream("/" + filename)) {
				// Creates any missing parent folders, so a filename such as "a/b.yml" works on a
				// fresh install.
				Files.createDirectories(resourceFilePath.getParent());
				Files.copy(inputStream, resourceFilePath);
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static PluginMain getInstance() {
		return instance;
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onTabComplete(TabCompleteEvent event) throws Exception {
		// The match must be exact, trailing space included. "/help " gets the three names, while
		// "/help c" keeps Bukkit's own completions.
		if (checkEquals(event.getBuffer(), "/help ") || checkEquals(event.getBuffer(), "/consolecommands:help ")) {
			event.setCompletions(new ArrayList<String>(Arrays.asList("help", "creload", "consolesay")));
		}
	}
	
	/**
	 * Returns false if either side is null, even when both are. Numbers are compared as doubles,
	 * so Integer 1 equals Double 1.0. Everything else uses equals.
	 */
	public static boolean checkEquals(Object obj1, Object obj2) {
		if (obj1 == null || obj2 == null) {return false;}
		if (obj1 instanceof Number && obj2 instanceof Number) {
			return ((Number) obj1).doubleValue() == ((Number) obj2).doubleValue();
		} else {
			return obj1.equals(obj2);
		}
	}
	
}
