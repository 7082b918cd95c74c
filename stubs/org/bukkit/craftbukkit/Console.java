// The stand-in server's console: loads the plug-in from plugin.yml as a server does, with its data
// folder under plugins/, enables it, runs each line of standard input, and disables it at the end.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
	private final Server server;
	private final JavaPlugin plugin;

	public Console(File folder, PrintStream out) {
		server = new Server(out);
		plugin = server.getPluginManager().loadPlugin(new File(folder, "plugins"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws IOException {
		Console console = new Console(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				console.line(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		console.stop();
	}

	public Server getServer() {
		return server;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Runs one console line; see the README for the lines it knows. */
	public void line(String line) {
		if (line.trim().isEmpty()) {
			return;
		}
		if (line.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			return;
		}
		String[] words = line.split(" ", 3);
		if (words[0].equals("join")) {
			server.join(words[1]);
			return;
		}
		if (words[0].equals("tick")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				server.getScheduler().tick();
			}
			return;
		}
		boolean typed = words.length > 1 && words[1].startsWith("/");
		Player player = words.length < 2 ? null : server.getPlayer(words[typed ? 0 : 1]);
		if (player == null) {
			throw new IllegalArgumentException("no such player online: " + line);
		}
		if (typed) {
			server.dispatchCommand(player, line.substring(words[0].length() + 2));
			return;
		}
		switch (words[0]) {
			case "quit":
				server.quit(player);
				break;
			case "perm":
				player.addPermission(words[2]);
				break;
			case "gamemode":
				player.setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
				break;
			case "hold":
				Material type = Material.valueOf(words[2].toUpperCase(Locale.ROOT));
				player.setItemInHand(type == Material.AIR ? null : new ItemStack(type, 1));
				break;
			case "wear":
				player.getInventory().setArmor(words[2].toUpperCase(Locale.ROOT), player.getItemInHand());
				player.setItemInHand(null);
				break;
			case "sprint":
				server.getPluginManager().callEvent(new PlayerToggleSprintEvent(player, words[2].equals("on")));
				break;
			case "tab":
				server.print(player.getName() + " tab", server.tabComplete(player, words[2].substring(1)).toString());
				break;
			case "status":
				status(player);
				break;
			default:
				throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	private void status(Player player) {
		String who = "status " + player.getName();
		server.print(who, "walk speed " + player.getWalkSpeed() + ", game mode " + player.getGameMode());
		for (BossBar bar : server.getBossBars(player)) {
			server.print(who, String.format(Locale.ROOT, "boss bar \"%s\", progress %.2f, %s, %s, %s", bar.getTitle(),
					bar.getProgress(), bar.getColor(), bar.getStyle(), bar.isVisible() ? "visible" : "hidden"));
		}
		ItemStack hand = player.getItemInHand();
		server.print(who, "hand " + hand.getType() + " x" + hand.getAmount() + ", name " + hand.getItemMeta().getDisplayName()
				+ ", lore " + hand.getItemMeta().getLore() + ", tags " + hand.tag);
	}
}
