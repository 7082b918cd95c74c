/*
 * Reloads the main plugin configuration, has the sprint listener re-read its settings, then sends
 * the sender the DecaySpeed.Sprint value and a confirmation. There is no player or permission
 * check, so the console can run it too.
 */
package net.jaldetec.stamina.Commands;

import java.io.File;

import net.jaldetec.stamina.Events.SprintEvent;
import net.jaldetec.stamina.Stamina;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class SReload implements CommandExecutor {

    private static File file;
    private static FileConfiguration config;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Reload Config
        Stamina.reloadConfiguration();

        // Reload Event Configurations
        SprintEvent.onReload();

        // Debug
        sender.sendMessage(Stamina.plugin.getConfig().getString("DecaySpeed.Sprint"));

        sender.sendMessage(ChatColor.GOLD + "[Stamina] " + ChatColor.RESET + "Configuration file has been reloaded");

        return false;
    }
}
