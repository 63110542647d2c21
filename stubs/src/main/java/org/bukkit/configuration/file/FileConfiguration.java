// Stand-in of Bukkit's file configuration, handing on to SnakeYAML: dotted paths are nested
// sections, every key is read as a string, and item stacks are written as maps marked "==".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {
	private static final String ITEM = "org.bukkit.inventory.ItemStack";

	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	/**
	 * With a default given, this asks the defaults before def; Bukkit's returns def without
	 * consulting them.
	 */
	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public ItemStack getItemStack(String path, ItemStack def) {
		Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : def;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(toYaml(root));
	}

	public void save(File file) throws IOException {
		// Bukkit creates missing parent folders first; here a missing folder fails the write.
		Files.write(file.toPath(), saveToString().getBytes("UTF-8"));
	}

	public void loadFromString(String text) throws InvalidConfigurationException {
		try {
			load(new StringReader(text));
		} catch (IOException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void load(InputStream in) throws IOException, InvalidConfigurationException {
		load(new InputStreamReader(in, "UTF-8"));
	}

	@SuppressWarnings("unchecked")
	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		try {
			Object data = new Yaml().load(reader);
			// A top level that is not a map gives an empty configuration here; Bukkit throws
			// InvalidConfigurationException.
			root = data instanceof Map ? (Map<String, Object>) fromYaml(data) : new LinkedHashMap<String, Object>();
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	/**
	 * Only type, amount and damage are written; Bukkit also saves meta, so names, lore and
	 * enchantments are lost.
	 */
	private static Object toYaml(Object value) {
		if (value instanceof ItemStack) {
			ItemStack item = (ItemStack) value;
			Map<String, Object> map = new LinkedHashMap<>();
			map.put("==", ITEM);
			map.put("type", item.getType().name());
			map.put("amount", item.getAmount());
			map.put("damage", item.getDurability());
			return map;
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(entry.getKey().toString(), toYaml(entry.getValue()));
			}
			return map;
		}
		return value;
	}

	private static Object fromYaml(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<?, ?> data = (Map<?, ?>) value;
		if (ITEM.equals(data.get("=="))) {
			return new ItemStack(Material.valueOf((String) data.get("type")), (Integer) data.get("amount"), ((Integer) data.get("damage")).shortValue());
		}
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			map.put(entry.getKey().toString(), fromYaml(entry.getValue()));
		}
		return map;
	}
}
