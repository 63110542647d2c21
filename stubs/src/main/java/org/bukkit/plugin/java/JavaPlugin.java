// Stand-in of Bukkit's plug-in base class: data folder plugins/<name>/, config.yml from the jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private Server server;
	private File file;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public void init(Server server, File file, PluginDescriptionFile description) {
		this.server = server;
		this.file = file;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	protected File getFile() {
		return file;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File(server.getWorldContainer(), "plugins" + File.separator + description.getName());
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	/**
	 * A missing entry throws IOException here; Bukkit's getResource returns null.
	 */
	public InputStream getResource(String name) throws IOException {
		return new URL("jar:" + file.toURI() + "!/" + name).openStream();
	}

	public void saveDefaultConfig() {
		File target = new File(getDataFolder(), "config.yml");
		if (!target.exists()) {
			getDataFolder().mkdirs();
			try (InputStream in = getResource("config.yml")) {
				Files.copy(in, target.toPath());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			FileConfiguration defaults = new FileConfiguration();
			// Without a config.yml in the jar this throws; Bukkit then simply sets no defaults.
			try (InputStream in = getResource("config.yml")) {
				defaults.load(in);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			config.setDefaults(defaults);
		}
		return config;
	}
}
