// Stand-in for the game server's org.bukkit.entity.Player: a player who is online, with
// permissions granted one by one, a game mode, a walk speed and an inventory. Every message it
// gets is printed by the server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Server server;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private float walkSpeed = 0.2f;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public String getName() { return name; }

	public Player getPlayer() { return this; }

	@Override
	public void sendMessage(String message) { server.print(name, message); }

	public void addPermission(String permission) { permissions.add(permission); }

	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public GameMode getGameMode() { return gameMode; }

	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	public float getWalkSpeed() { return walkSpeed; }

	public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }

	public PlayerInventory getInventory() { return inventory; }

	public ItemStack getItemInHand() { return inventory.getItemInHand(); }

	public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

	/** There is no client to send the inventory to. */
	public void updateInventory() {
	}
}
