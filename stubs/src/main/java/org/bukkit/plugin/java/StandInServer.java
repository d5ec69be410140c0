// Stand-in server, not a Minecraft server: it enables the plugin that plugin.yml names and hands it what is
// typed at its console, the only sender, which holds every permission.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, CommandSender {
	private final PrintStream out;
	private final List<Listener> listeners = new ArrayList<>();
	// Command names and aliases, lower case, to command names.
	private final Map<String, String> commands = new HashMap<>();
	private final JavaPlugin plugin;

	public StandInServer(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> {
			commands.put(name.toLowerCase(), name);
			for (Object alias : (List<?>) command.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString().toLowerCase(), name);
			}
		});
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(pluginsFolder, name);
		plugin.logger = new Logger(name, null) {
			public void log(LogRecord record) { out.println("[" + record.getLevel() + "] " + record.getMessage()); }
		};
		plugin.enabled = true;
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(new File("plugins"), System.out).run(new Scanner(System.in));
	}

	// Until "stop": a line ending in Tab asks for completions, any other is a command, its slash optional.
	public void run(Scanner console) throws Exception {
		for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
			if (line.endsWith("\t")) {
				TabCompleteEvent event = new TabCompleteEvent(this, line.substring(0, line.length() - 1), new ArrayList<>());
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Handlers run in listener and method order with priority ignored, whereas
						// Bukkit orders them by EventPriority.
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == TabCompleteEvent.class) {
							method.invoke(listener, event);
						}
					}
				}
				out.println(event.getCompletions());
				continue;
			}
			String[] words = line.replaceFirst("^/", "").split(" +");
			String command = commands.get(words[0].toLowerCase());
			if (command == null) {
				out.println("Unknown command. Type \"/help\" for help.");
			} else {
				// The boolean result is dropped, while Bukkit sends the command's usage message
				// when onCommand returns false.
				plugin.onCommand(this, new Command(command), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.enabled = false;
		plugin.onDisable();
	}

	public PluginManager getPluginManager() { return this; }

	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	/**
	 * The permission is ignored and 1 is always returned, while Bukkit sends only to holders of
	 * the permission and returns how many received it.
	 */
	public int broadcast(String message, String permission) {
		sendMessage(message);
		return 1;
	}

	public void sendMessage(String message) { out.println(message); }

	public String getName() { return "CONSOLE"; }
}
