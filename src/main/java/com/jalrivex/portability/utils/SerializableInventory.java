package com.jalrivex.portability.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;

/**
 * A portable chest's contents as one Base64 string: the Base64 of a YAML text that holds the size
 * and each slot's item.
 */
public class SerializableInventory {

	public static String toBase64(Inventory inventory) {
		YamlConfiguration config = new YamlConfiguration();
		config.set("size", inventory.getSize());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			config.set("items." + slot, inventory.getItem(slot));
		}
		return Base64.getEncoder().encodeToString(config.saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The title carries "PortableChest", which ChestManager tells portable chests by. An empty
	 * string, for a chest that was never saved, gives an empty chest of 27 slots.
	 */
	public static Inventory fromBase64(String data, int id) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.loadFromString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
		Inventory inventory = Bukkit.createInventory(null, config.getInt("size", 27), "PortableChest #" + id);
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			inventory.setItem(slot, config.getItemStack("items." + slot, null));
		}
		return inventory;
	}
}
