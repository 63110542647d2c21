/*
 * Holds one online player's portable furnaces, chests and brewing stands, loaded from and saved to
 * a per-player YAML file named by UUID. A static map keyed by player name is the registry that the
 * plugin and the managers look players up in; create adds an entry and save or remove takes it
 * out. Each kind of container keeps a list, a cursor pointing at the current one, and wrap-around
 * navigation. Every container is saved into the shared config by its list index, and saveConfig
 * then writes that config to disk.
 */
package com.jalrivex.portability;

import com.jalrivex.portability.managers.ConfigManager;
import com.jalrivex.portability.nms.AbstractChest;
import com.jalrivex.portability.nms.AbstractFactory;
import com.jalrivex.portability.nms.AbstractFurnace;
import com.jalrivex.portability.nms.AbstractStand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PortablePlayer {
	/**
	 * Keyed by name, while the data file is keyed by UUID.
	 */
	private static HashMap<String, PortablePlayer> BY_NAME = new HashMap<String, PortablePlayer>();
	
	private String name;
	private File configFile;
	private FileConfiguration config;
	
	private boolean furnace = false;
	private List<AbstractFurnace> furnaces = new ArrayList<AbstractFurnace>();
	private int currentFurnace = 0;
	
	private boolean chest = false;
	private List<AbstractChest> chests = new ArrayList<AbstractChest>();
	private int currentChest = 0;
	
	private boolean stand = false;
	private List<AbstractStand> stands = new ArrayList<AbstractStand>();
	private int currentStand = 0;
	
	public PortablePlayer(Player p) {
		name = p.getName();
		configFile = new File(Portability.get().getDataFolder(), "players" + File.separator + p.getUniqueId() + ".yml");
		if (!configFile.exists()) {
			try {
				// A failure is only printed; loadConfiguration still runs, so the player continues
				// with whatever could be read.
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// A feature needs both its global flag and its use permission; otherwise its list stays
		// empty and canUse returns false.
		if (ConfigManager.furnaceEnabled) {
			if (p.hasPermission("portability.furnace.use")) {
				furnace = true;
				loadFurnaces(p);
			}
		}
		
		if (ConfigManager.chestEnabled) {
			if (p.hasPermission("portability.chest.use")) {
				chest = true;
				loadChests(p);
			}
		}
		
		if (ConfigManager.standEnabled) {
			if (p.hasPermission("portability.stand.use")) {
				stand = true;
				loadStands(p);
			}
		}
	}

	public boolean canUseFurnace() {
		return furnace && !furnaces.isEmpty();
	}
	
	public void openFurnace() {
		// Uses the cursor without a bounds check, so callers check canUseFurnace first.
		furnaces.get(currentFurnace).open();
	}
	
	public List<AbstractFurnace> getFurnaces() {
		return furnaces;
	}
	
	/**
	 * Wraps by one step at either end: with 3 furnaces, 3 becomes 0 and -1 becomes 2. The chosen
	 * index is then stored as the cursor.
	 */
	public void openFurnace(int i) {
		if (i >= furnaces.size()) {
			i = 0;
		} else if (i < 0) {
			i = furnaces.size() - 1;
		}
		currentFurnace = i;
		furnaces.get(i).open();
	}
	
	public AbstractFurnace getFurnace(int i) {
		return furnaces.get(i);
	}
	
	public AbstractFurnace getCurrentFurnace() {
		return furnaces.get(currentFurnace);
	}
	
	public void saveFurnaces() {
		for (int i = 0; i < furnaces.size(); i++) {
			furnaces.get(i).save(i, config);
		}
	}
	
	public void loadFurnaces(Player p) {
		int max = 0;
		// Takes the highest numbered permission from 0 to furnaceMax inclusive and creates that
		// many furnaces. With portability.furnace.3 you get ids 0, 1 and 2; holding only .0, or
		// none, gives no furnaces at all.
		for (int i = 0; i <= ConfigManager.furnaceMax; i++) {
			if (p.hasPermission("portability.furnace." + i)) max = i;
		}
		for (int i = 0; i < max; i++) {
			// Each furnace is built from the shared config at its index, matching the index that
			// saveFurnaces writes it back under.
			furnaces.add(AbstractFactory.createFurnace(p, i, config));
		}
	}
	
	public boolean canUseChest() {
		return chest && !chests.isEmpty();
	}
	
	public void openChest() {
		chests.get(currentChest).open();
	}
	
	public List<AbstractChest> getChests() {
		return chests;
	}

	public void openChest(int i) {
		if (i >= chests.size()) {
			i = 0;
		} else if (i < 0) {
			i = chests.size() - 1;
		}
		currentChest = i;
		chests.get(i).open();
	}
	
	public AbstractChest getChest(int i) {
		return chests.get(i);
	}
	
	public AbstractChest getCurrentChest() {
		return chests.get(currentChest);
	}

	public void saveChests() {
		for (int i = 0; i < chests.size(); i++) {
			chests.get(i).save(i, config);
		}
	}
	
	public void loadChests(Player p) {
		int max = 0;
		for (int i = 0; i <= ConfigManager.chestMax; i++) {
			if (p.hasPermission("portability.chest." + i)) max = i;
		}
		for (int i = 0; i < max; i++) {
			chests.add(AbstractFactory.createChest(p, i, config));
		}
	}
	
	public boolean canUseStand() {
		return stand && !stands.isEmpty();
	}
	
	public void openStand() {
		stands.get(currentStand).open();
	}
	
	public List<AbstractStand> getStands() {
		return stands;
	}
	
	public void openStand(int i) {
		if (i >= stands.size()) {
			i = 0;
		} else if (i < 0) {
			i = stands.size() - 1;
		}
		currentStand = i;
		stands.get(i).open();
	}
	
	public AbstractStand getStand(int i) {
		return stands.get(i);
	}
	
	public AbstractStand getCurrentStand() {
		return stands.get(currentStand);
	}
	
	public void saveStands() {
		for (int i = 0; i < stands.size(); i++) {
			stands.get(i).save(i, config);
		}
	}
	
	public void loadStands(Player p) {
		int max = 0;
		for (int i = 0; i <= ConfigManager.standMax; i++) {
			if (p.hasPermission("portability.stand." + i)) max = i;
		}
		for (int i = 0; i < max; i++) {
			stands.add(AbstractFactory.createBrewingStand(p, i, config));
		}
	}
	
	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three save steps write into the in-memory config, so saveConfig has to come last or the
	 * file would miss them.
	 */
	public void save() {
		saveFurnaces();
		saveChests();
		saveStands();
		saveConfig();
		// Drops the registry entry, so after saving, lookups for this name return null until
		// create runs again.
		BY_NAME.remove(name);
	}
	
	public static PortablePlayer getByName(String name) {
		return BY_NAME.get(name);
	}
	
	public static PortablePlayer getByPlayer(Player p) {
		return getByName(p.getName());
	}
	
	public static PortablePlayer create(Player p) {
		// Returns whatever HashMap.put returns, which is the entry replaced or null, not the newly
		// created player.
		return BY_NAME.put(p.getName(), new PortablePlayer(p));
	}
	
	public static PortablePlayer remove(Player p) {
		// Removes the entry before saving; save's own removal is then a no-op.
		PortablePlayer player = BY_NAME.remove(p.getName());
		player.save();
		return player;
	}
	
	public static List<PortablePlayer> getAllPlayers() {
		// A copy, so callers iterating it are unaffected when players join or leave.
		return new ArrayList<PortablePlayer>(BY_NAME.values());
	}
}
