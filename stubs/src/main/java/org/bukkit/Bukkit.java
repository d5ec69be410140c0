// Stand-in for Bukkit's Bukkit class: passes the calls on to the stand-in server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) { Bukkit.server = server; }

	public static int broadcastMessage(String message) { return server.broadcast(message, "bukkit.broadcast.user"); }

	public static int broadcast(String message, String permission) { return server.broadcast(message, permission); }
}
