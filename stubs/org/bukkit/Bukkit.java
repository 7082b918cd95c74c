// Stand-in for the game server's org.bukkit.Bukkit: hands out the running stand-in Server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}
}
