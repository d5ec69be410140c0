// Stand-in for Bukkit's TabCompleteEvent.
package org.bukkit.event.server;

import java.util.List;

import org.bukkit.command.CommandSender;

public class TabCompleteEvent {
	private final String buffer;
	private List<String> completions;

	public TabCompleteEvent(CommandSender sender, String buffer, List<String> completions) {
		// The sender is dropped here, while Bukkit keeps it for getSender.
		this.buffer = buffer;
		this.completions = completions;
	}

	public String getBuffer() { return buffer; }

	public List<String> getCompletions() { return completions; }

	public void setCompletions(List<String> completions) { this.completions = completions; }
}
