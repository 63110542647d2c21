// Stand-in of Bukkit's plugin.yml reader.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile {
	private final FileConfiguration yaml = new FileConfiguration();

	/**
	 * A missing name, main or version gives null; Bukkit rejects them.
	 */
	public PluginDescriptionFile(InputStream in) throws Exception {
		yaml.load(in);
	}

	public String getName() {
		return yaml.getString("name", null);
	}

	public String getMain() {
		return yaml.getString("main", null);
	}

	public String getVersion() {
		return yaml.getString("version", null);
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) yaml.get("commands");
	}
}
