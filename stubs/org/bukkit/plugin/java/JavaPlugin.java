// Stand-in for the game server's org.bukkit.plugin.java.JavaPlugin: a plug-in loaded from its
// plugin.yml in a class loader of its own, with its data folder, commands and config.yml.
package org.bukkit.plugin.java;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml from the class path rather than from a plug-in jar, then builds the main class
 * through a class loader of its own and keeps each declared command under its lowercased name.
 */
public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;

	/** Creates the main class that plugin.yml names, as the server does, with its commands. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, File pluginsFolder) {
		ClassLoader parent = JavaPlugin.class.getClassLoader();
		try (InputStream in = parent.getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			String main = (String) description.get("main");
			ClassLoader loader = new PluginClassLoader(main.substring(0, main.lastIndexOf('.') + 1), parent);
			JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
			plugin.server = server;
			plugin.name = (String) description.get("name");
			plugin.dataFolder = new File(pluginsFolder, plugin.name);
			Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
			for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
				Object usage = command.getValue() == null ? null : command.getValue().get("usage");
				plugin.commands.put(command.getKey().toLowerCase(), new Command((String) usage));
			}
			return plugin;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load plugin.yml's plug-in", e);
		}
	}

	/** Defines the plug-in's own package itself, so that each load has its own static state. */
	private static final class PluginClassLoader extends ClassLoader {
		private final String prefix;

		PluginClassLoader(String prefix, ClassLoader parent) {
			super(parent);
			this.prefix = prefix;
		}

		@Override
		protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
			// The server's loader defines every class in the plug-in's jar, but this one defines
			// only the classes in the main class's package.
			if (!className.startsWith(prefix)) {
				return super.loadClass(className, resolve);
			}
			synchronized (getClassLoadingLock(className)) {
				Class<?> loaded = findLoadedClass(className);
				if (loaded != null) {
					return loaded;
				}
				try (InputStream in = getParent().getResourceAsStream(className.replace('.', '/') + ".class")) {
					if (in == null) {
						throw new ClassNotFoundException(className);
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						bytes.write(buffer, 0, n);
					}
					return defineClass(className, bytes.toByteArray(), 0, bytes.size());
				} catch (IOException e) {
					throw new ClassNotFoundException(className, e);
				}
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() { return server; }

	public String getName() { return name; }

	public File getDataFolder() { return dataFolder; }

	/** Case-insensitive; null for a command that plugin.yml does not declare. */
	public Command getCommand(String name) {
		// The server also looks the command up under the plug-in's name, a colon and the command
		// name, but this stub does not.
		return commands.get(name.toLowerCase());
	}

	/** The data folder's config.yml, with the bundled config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (defaults != null) {
				config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a bundled file into the data folder, over an existing one only when replace is set. */
	public void saveResource(String resourcePath, boolean replace) {
		File target = new File(dataFolder, resourcePath);
		// The server logs a warning when it skips an existing file, but this stub returns without
		// one.
		if (target.exists() && !replace) {
			return;
		}
		target.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("No bundled resource " + resourcePath);
			}
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
