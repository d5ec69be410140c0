// Stand-in for Bukkit's Server interface.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	int broadcast(String message, String permission);
}
