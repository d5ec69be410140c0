// Stand-in for Bukkit's EventPriority enum.
package org.bukkit.event;

public enum EventPriority {
	NORMAL
}
