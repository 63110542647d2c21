// Stand-in of Bukkit's YAML configuration; the work is done in the stand-in FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			config.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}
}
