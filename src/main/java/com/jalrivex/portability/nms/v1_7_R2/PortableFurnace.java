/*
 * Adapts the server's furnace tile entity into a per-player furnace with no placed block. It
 * borrows the owner's world, opens straight to that player, and keeps its three slots plus burn
 * and cook times in config under furnace.<id>.
 */
package com.jalrivex.portability.nms.v1_7_R2;

import com.jalrivex.portability.nms.AbstractFurnace;
import com.jalrivex.portability.utils.ReflectionUtil;

import net.minecraft.server.v1_7_R2.Block;
import net.minecraft.server.v1_7_R2.Blocks;
import net.minecraft.server.v1_7_R2.EntityHuman;
import net.minecraft.server.v1_7_R2.EntityPlayer;
import net.minecraft.server.v1_7_R2.TileEntityFurnace;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R2.block.CraftFurnace;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PortableFurnace extends TileEntityFurnace implements AbstractFurnace {

	private EntityPlayer owningPlayer;
	private int id;

	public PortableFurnace(Player player, int id) {
		owningPlayer = ((CraftPlayer) player).getHandle();
		world = owningPlayer.world;
		this.id = id;
		try {
			// Writes the label PortableFurnace #<id> into the superclass field o by reflection; a
			// failure is only printed and construction goes on.
			ReflectionUtil.setSuperValue(this, "o", "PortableFurnace #" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean a(EntityHuman entityhuman) {
		return true;
	}

	@Override
	public int p() {
		return 0;
	}

	@Override
	public Block q() {
		return Blocks.FURNACE;
	}

	@Override
	public InventoryHolder getOwner() {
		// Makes a CraftFurnace for block 0,0,0 of this world and reflectively points its furnace
		// field at this object, so the holder refers to this portable furnace, not that block.
		CraftFurnace furnace = new CraftFurnace(world.getWorld().getBlockAt(0, 0, 0));
		try {
			ReflectionUtil.setValue(furnace, "furnace", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return furnace;
	}

	@Override
	public void open() {
		owningPlayer.openFurnace(this);
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void tick() {
		h();
	}
	
	@Override
	public void save(int id, FileConfiguration config) {
		// Slots 0 to 2 are stored as Bukkit item stack copies, so for id 4, slot 1 goes to
		// furnace.4.1.
		for (int j = 0; j < 3; j++) {
			config.set("furnace." + id + "." + j, getItemStack(j));
		}
		
		config.set("furnace." + id + ".burntime", this.burnTime);
		config.set("furnace." + id + ".cooktime", this.cookTime);
	}
	
	@Override
	public void load(int id, FileConfiguration config) {
		for (int j = 0; j < 3; j++) {
			setItemStack(j, config.getItemStack("furnace." + id + "." + j, null));
		}
		
		// getInt yields 0 for a missing key, so a furnace that was never saved starts with zero
		// burn and cook time.
		this.burnTime = config.getInt("furnace." + id + ".burntime");
		this.cookTime = config.getInt("furnace." + id + ".cooktime");
	}
	
	public void setItemStack(int index, ItemStack item) {
		setItem(index, CraftItemStack.asNMSCopy(item));
	}
	
	public ItemStack getItemStack(int index) {
		return CraftItemStack.asBukkitCopy(getItem(index));
	}

}
