// Stand-in for the game server's plug-in command (org.bukkit.command.Command and PluginCommand):
// a command declared in plugin.yml, run through the executor that the plug-in sets.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage == null ? "" : usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage text. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return done;
	}

	/** Asks the executor when it is a TabCompleter; a null answer gives the online players' names. */
	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		List<String> completions = executor instanceof TabCompleter
				? ((TabCompleter) executor).onTabComplete(sender, this, label, args) : null;
		if (completions == null) {
			completions = new ArrayList<>();
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				completions.add(player.getName());
			}
		}
		return completions;
	}
}
