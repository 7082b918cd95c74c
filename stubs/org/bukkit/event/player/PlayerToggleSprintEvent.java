// Stand-in for the game server's org.bukkit.event.player.PlayerToggleSprintEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike the server's event, this stub cannot be cancelled.
 */
public class PlayerToggleSprintEvent extends PlayerEvent {
	private final boolean sprinting;

	public PlayerToggleSprintEvent(Player player, boolean sprinting) {
		super(player);
		this.sprinting = sprinting;
	}

	public boolean isSprinting() {
		return sprinting;
	}
}
