/*
 * Sends players a fixed help page that lists the plugin's commands and their syntax; non-player
 * senders get an error message instead.
 */
package net.jaldetec.stamina.Commands;

import net.jaldetec.stamina.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SHelp implements CommandExecutor {
	/**
	 * Building this field calls Config.get, which re-reads Item.yml and replaces the shared
	 * configuration object that Config.save writes.
	 */
	private FileConfiguration customConfig = Config.get();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {

			Player player = (Player) sender;

			// Decoration
			player.sendMessage("--------------------[" + ChatColor.GOLD + ChatColor.BOLD + "Stamina" + ChatColor.RESET + "]--------------------");
			player.sendMessage("");
			player.sendMessage(ChatColor.GOLD + "Author: " + ChatColor.RESET + "ExampleAuthor");
			player.sendMessage("");

			// These usage lines match the argument counts that SSet and SRemove check: two words
			// for /sset and one for /sremove, with the bonus name compared case-insensitively.
			player.sendMessage(ChatColor.GREEN + "/shelp " + ChatColor.RESET + "Show this page");
			player.sendMessage(ChatColor.GREEN + "/sreload " + ChatColor.RESET + "Reload Config");
			player.sendMessage(ChatColor.GREEN + "/sset <MaxStamina/RegenSpeed> <value> " + ChatColor.RESET + "Set a bonus to item in hand");
			player.sendMessage(ChatColor.GREEN + "/sremove <MaxStamina/RegenSpeed> " + ChatColor.RESET + "Remove a bonus from item in hand");
		}

		else
		{
			sender.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You need must be a player to use this command");
		}

		return false;
	}
}
