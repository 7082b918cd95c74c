/*
 * Plugin entry point. On enable it stores itself in the static plugin field, registers the two
 * listeners and itself, binds each command name to its executor, and prepares config.yml and
 * Item.yml. reloadConfiguration is the static hook that SReload calls to re-read config.yml.
 */
package net.jaldetec.stamina;

import net.jaldetec.stamina.Commands.SGet;
import net.jaldetec.stamina.Commands.SGive;
import net.jaldetec.stamina.Commands.SHelp;
import net.jaldetec.stamina.Commands.SReload;
import net.jaldetec.stamina.Commands.SRemove;
import net.jaldetec.stamina.Commands.SSet;
import net.jaldetec.stamina.Events.SprintEvent;
import net.jaldetec.stamina.Events.TTAEvent;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Stamina extends JavaPlugin implements Listener {

	public static Stamina plugin;
	Config cfg = new Config();

	/**
	 * plugin is assigned before anything else because Config.setup and SReload reach the plugin
	 * through that static field.
	 */
	@Override	
	public void onEnable() {
		// Plugin startup logic
		plugin = this;
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[Stamina] Plugin has been Enabled");

		// Register Event
		getServer().getPluginManager().registerEvents(new SprintEvent(), this);
		getServer().getPluginManager().registerEvents(new TTAEvent(), this);

		// Commands
		getCommand("SSet").setExecutor(new SSet());
		getCommand("SRemove").setExecutor(new SRemove());
		getCommand("SHelp").setExecutor(new SHelp());
		getCommand("SReload").setExecutor(new SReload());
		getCommand("SGet").setExecutor(new SGet());
		// Last: each executor's Config.get() replaces the customConfig that Config.save() writes.
		getCommand("SGive").setExecutor(new SGive());

		// Events
		getServer().getPluginManager().registerEvents(this, this);

		// Config
		getConfig().options().copyDefaults(true);
		// copyDefaults(true) merges the bundled defaults into the loaded config, and
		// saveDefaultConfig writes config.yml only when it is missing.
		saveDefaultConfig();
		// Runs after the executors are built, so on a first start their Config.get calls load
		// Item.yml before any default copy is placed.
		cfg.setup();
	}

	@Override
	public void onDisable() {
		// Plugin shutdown logic
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[Stamina] Plugin has been Disabled");
	}

	/**
	 * reloadConfig re-reads config.yml from disk, and saveDefaultConfig writes the bundled copy
	 * again only if the file has been deleted.
	 */
	public static void reloadConfiguration() {
		plugin.reloadConfig();
		plugin.saveDefaultConfig();
	}

}
