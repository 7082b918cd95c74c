/*
 * Keeps Item.yml as shared static state. Each call to get loads the file from the plugin's data
 * folder and becomes the instance that save writes. setup copies the bundled Item.yml into place
 * only when the file is missing.
 */
package net.jaldetec.stamina;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	public static File file;
	public static FileConfiguration customConfig;


	/* Create Configuration file */
	public void setup(){
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("Stamina").getDataFolder(), "Item.yml");

		if(!file.exists()){
			Stamina.plugin.saveResource("Item.yml", false);
		}

	}

	/* Get Configuration file */
	public static FileConfiguration get(){
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("Stamina").getDataFolder(), "Item.yml");

		customConfig = YamlConfiguration.loadConfiguration(file);
		return customConfig;
	}

	/* Save Configuration file */
	public static void save(){
		try {
			customConfig.save(file);
		} catch (IOException e) {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Stamina] Could not save the files");
		}
	}

	/* Reload Config */
	public static void reload(){
		customConfig = YamlConfiguration.loadConfiguration(file);
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[Stamina] Configuration files have been reloaded");
	}
}
