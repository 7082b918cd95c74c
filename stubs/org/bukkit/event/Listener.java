// Stand-in for the game server's org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener {
}
