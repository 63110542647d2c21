/*
 * Keeps one player's portable chest as a Bukkit Inventory, stored as a Base64 string under the
 * config key chest.<id>. Only load assigns inv, so load must run before open, getInventory or
 * save.
 */
package com.jalrivex.portability.nms.v1_7_R3;

import com.jalrivex.portability.nms.AbstractChest;
import com.jalrivex.portability.utils.SerializableInventory;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PortableChest
implements AbstractChest
{
	private Player owningPlayer;
	private int id;
	private Inventory inv;
	
	public PortableChest(Player owner, int id)
	{
		this.owningPlayer = owner;
		this.id = id;
	}
	
	public void open()
	{
		owningPlayer.openInventory(inv);
	}
	
	public Inventory getInventory() {
		return inv;
	}
	
	public int getId()
	{
		return id;
	}

	public void save(int id, FileConfiguration config)
	{
		// For an id of 3 this writes to chest.3.
		config.set("chest." + id, SerializableInventory.toBase64(getInventory()));
	}

	public void load(int id, FileConfiguration config)
	{
		// A missing key falls back to an empty string, which is handed to the decoder along with
		// id.
		inv = SerializableInventory.fromBase64(config.getString("chest." + id, ""), id);
	}
}
