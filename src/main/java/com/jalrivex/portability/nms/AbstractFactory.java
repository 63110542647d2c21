/*
 * Builds the furnace, chest and brewing-stand implementations that match the running server. Each
 * method loads a class from the nms subpackage named after the server version, calls its (Player,
 * int) constructor, then calls load with the same id and config.
 */
package com.jalrivex.portability.nms;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class AbstractFactory {

	/**
	 * Takes the fourth dot-separated part of the server class name, so
	 * org.bukkit.craftbukkit.v1_7_R2.CraftServer gives v1_7_R2.
	 */
	private static final String VERSION = Bukkit.getServer().getClass().getName().split("\\.")[3];
	
	public static AbstractFurnace createFurnace(Player p, int id, FileConfiguration config) {
		try {
			Class<?> clazz = Class.forName("com.jalrivex.portability.nms." + VERSION + ".PortableFurnace");
			AbstractFurnace furnace = (AbstractFurnace) clazz.getConstructor(Player.class, int.class).newInstance(p, id);
			// Loading right after construction fills the object from config before any caller can
			// open or tick it.
			furnace.load(id, config);
			return furnace;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException e) {
			// Any reflection failure, such as no class for this server version, is printed and the
			// method returns null, so callers must handle null.
			e.printStackTrace();
		}
		return null;
	}

	public static AbstractChest createChest(Player p, int id, FileConfiguration config) {
		try {
			Class<?> clazz = Class.forName("com.jalrivex.portability.nms." + VERSION + ".PortableChest");
			AbstractChest chest = (AbstractChest) clazz.getConstructor(Player.class, int.class).newInstance(p, id);
			chest.load(id, config);
			return chest;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static AbstractStand createBrewingStand(Player p, int id, FileConfiguration config) {
		try {
			Class<?> clazz = Class.forName("com.jalrivex.portability.nms." + VERSION + ".PortableStand");
			AbstractStand stand = (AbstractStand) clazz.getConstructor(Player.class, int.class).newInstance(p, id);
			stand.load(id, config);
			return stand;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}
}
