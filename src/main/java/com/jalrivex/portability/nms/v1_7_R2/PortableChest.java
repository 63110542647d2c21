/*
 * Holds a player's chest as a Bukkit inventory, stored in config as one Base64 string under
 * chest.<id>.
 */
package com.jalrivex.portability.nms.v1_7_R2;

import com.jalrivex.portability.nms.AbstractChest;
import com.jalrivex.portability.utils.SerializableInventory;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PortableChest implements AbstractChest {

	private Player owningPlayer;
	private int id;
	
	/**
	 * Stays null until load runs; AbstractFactory calls load right after construction.
	 */
	private Inventory inv;
	
	public PortableChest(Player player, int id) {
		owningPlayer = player;
		this.id = id;
	}
	
	@Override
	public void open() {
		owningPlayer.openInventory(inv);
	}
	
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public void save(int id, FileConfiguration config) {
		// The id argument, not the field, picks the key, so save and load must be given the same
		// id.
		config.set("chest." + id, SerializableInventory.toBase64(getInventory()));
	}
	
	@Override
	public void load(int id, FileConfiguration config) {
		inv = SerializableInventory.fromBase64(config.getString("chest." + id, ""), id);
	}
 
}
