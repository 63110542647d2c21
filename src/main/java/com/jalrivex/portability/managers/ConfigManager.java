/*
 * Holds the plugin settings as static fields that Portability and the managers read directly.
 * load() overwrites every field from the plugin's config.yml, so the initial values here only
 * apply until it runs.
 */
package com.jalrivex.portability.managers;

import com.jalrivex.portability.Portability;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
	public static boolean autoUpdate = true;
	
	public static boolean furnaceEnabled = true;
	public static boolean furnaceOnRightClick = true;
	/**
	 * Upper bound of the portability.furnace.N permissions scanned when a player loads; a player
	 * can get at most this many furnaces. chestMax and standMax work the same way.
	 */
	public static int furnaceMax = 5;
	
	public static boolean chestEnabled = true;
	public static boolean chestOnRightClick = true;
	public static int chestMax = 5;
	/**
	 * When true, opening an ender chest also opens the portable chest.
	 */
	public static boolean chestReplaceEnder = true;

	public static boolean standEnabled = true;
	public static boolean standOnRightClick = true;
	public static int standMax = 5;
	
	public static void load() {
		FileConfiguration config = Portability.get().getConfig();
		autoUpdate = config.getBoolean("auto-update");
		furnaceEnabled = config.getBoolean("furnace.enabled");
		furnaceOnRightClick = config.getBoolean("furnace.open-on-right-click");
		furnaceMax = config.getInt("furnace.max");
		
		chestEnabled = config.getBoolean("chest.enabled");
		chestOnRightClick = config.getBoolean("chest.open-on-right-click");
		chestMax = config.getInt("chest.max");
		chestReplaceEnder = config.getBoolean("chest.replace-enderchest");

		standEnabled = config.getBoolean("stand.enabled");
		standOnRightClick = config.getBoolean("stand.open-on-right-click");
		standMax = config.getInt("stand.max");
	}
}
