// Stand-in for the game server itself (org.bukkit.Server): the online players, the plug-in
// manager, the scheduler, boss bars and commands. Every message a player or the console gets is
// printed, prefixed with who got it and without colour codes.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<BossBar> bossBars = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() { return "CONSOLE"; }

		@Override
		public void sendMessage(String message) { print(getName(), message); }
	};

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public CommandSender getConsoleSender() { return console; }

	public Collection<Player> getOnlinePlayers() { return players.values(); }

	public Player getPlayer(String name) { return players.get(name); }

	public void print(String who, String message) {
		out.println(who + ": " + message.replaceAll("\u00a7.", ""));
	}

	public BossBar createBossBar(String title, BarColor color, BarStyle style) {
		BossBar bar = new BossBar(title, color, style);
		bossBars.add(bar);
		return bar;
	}

	/** The bars that this player sees. */
	public List<BossBar> getBossBars(Player player) {
		List<BossBar> bars = new ArrayList<>();
		for (BossBar bar : bossBars) {
			if (bar.getPlayers().contains(player)) {
				bars.add(bar);
			}
		}
		return bars;
	}

	public void join(String name) {
		Player player = new Player(name, this);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	/** Runs a command line without its slash; an unknown command gets a message. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = findCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions of the last word of a command line without its slash. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		Command command = findCommand(words[0]);
		return command == null ? new ArrayList<>()
				: command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Command findCommand(String label) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(label);
			if (command != null) {
				return command;
			}
		}
		return null;
	}
}
