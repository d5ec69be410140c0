// Stand-in for Bukkit's CommandSender interface.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	default void sendMessage(String... messages) {
		for (String message : messages) {
			sendMessage(message);
		}
	}

	String getName();
}
