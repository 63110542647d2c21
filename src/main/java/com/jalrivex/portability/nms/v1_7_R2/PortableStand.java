/*
 * Adapts the server's brewing-stand tile entity into a per-player stand with no placed block. It
 * borrows the owner's world, opens straight to that player, and keeps four slots plus brew time in
 * config under stand.<id>. StandManager ticks these stands and recognizes their windows by the
 * text PortableStand.
 */
package com.jalrivex.portability.nms.v1_7_R2;

import com.jalrivex.portability.nms.AbstractStand;
import com.jalrivex.portability.utils.ReflectionUtil;

import net.minecraft.server.v1_7_R2.Block;
import net.minecraft.server.v1_7_R2.Blocks;
import net.minecraft.server.v1_7_R2.EntityHuman;
import net.minecraft.server.v1_7_R2.EntityPlayer;
import net.minecraft.server.v1_7_R2.TileEntityBrewingStand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R2.block.CraftBrewingStand;
import org.bukkit.craftbukkit.v1_7_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PortableStand extends TileEntityBrewingStand implements AbstractStand {

	private EntityPlayer owningPlayer;
	private int id;
	
	public PortableStand(Player player, int id) {
		owningPlayer = ((CraftPlayer) player).getHandle();
		world = owningPlayer.world;
		this.id = id;
		try {
			// The label PortableStand #<id> contains the text StandManager matches in inventory
			// names; a reflection failure is printed and construction continues.
			ReflectionUtil.setSuperValue(this, "n", "PortableStand #" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean a(EntityHuman entityhuman) {
		return true;
	}
	
	@Override
	public Block q() {
		return Blocks.BREWING_STAND;
	}
	
	@Override
	public InventoryHolder getOwner() {
		// This CraftBrewingStand for block 0,0,0 gets its brewingStand field reflectively set to
		// this object, so the holder refers to this portable stand.
		CraftBrewingStand stand = new CraftBrewingStand(world.getWorld().getBlockAt(0, 0, 0));
		try {
			ReflectionUtil.setValue(stand, "brewingStand", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stand;
	}

	@Override
	public void open() {
		owningPlayer.openBrewingStand(this);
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
		for (int j = 0; j < 4; j++) {
			config.set("stand." + id + "." + j, getItemStack(j));
		}
		
		config.set("stand." + id + ".brewtime", this.brewTime);
	}
	
	@Override
	public void load(int id, FileConfiguration config) {
		for (int j = 0; j < 4; j++) {
			setItemStack(j, config.getItemStack("stand." + id + "." + j, null));
		}
		
		// A missing brewtime key reads as 0, and a missing slot is passed on as a null item.
		this.brewTime = config.getInt("stand." + id + ".brewtime");
	}
	
	public void setItemStack(int index, ItemStack item) {
		setItem(index, CraftItemStack.asNMSCopy(item));
	}
	
	public ItemStack getItemStack(int index) {
		return CraftItemStack.asBukkitCopy(getItem(index));
	}
}
