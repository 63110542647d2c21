/*
 * Runs a furnace tile entity that belongs to one player rather than to a placed block, and opens
 * it in that player's furnace screen. The constructor stores the player's world for getOwner to
 * use. save and load carry the three slots plus the burn and cook times through the config under
 * furnace.<id>.
 */
package com.jalrivex.portability.nms.v1_7_R3;

import com.jalrivex.portability.nms.AbstractFurnace;
import com.jalrivex.portability.utils.ReflectionUtil;

import net.minecraft.server.v1_7_R3.Block;
import net.minecraft.server.v1_7_R3.Blocks;
import net.minecraft.server.v1_7_R3.EntityHuman;
import net.minecraft.server.v1_7_R3.EntityPlayer;
import net.minecraft.server.v1_7_R3.TileEntityFurnace;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R3.block.CraftFurnace;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PortableFurnace
extends TileEntityFurnace
implements AbstractFurnace
{
	private EntityPlayer owningPlayer;
	private int id;
	
	public PortableFurnace(Player owner, int id)
	{
		// The cast requires owner to be a CraftPlayer, and getOwner later reads the world copied
		// here.
		this.owningPlayer = ((CraftPlayer)owner).getHandle();
		this.world = this.owningPlayer.world;
		this.id = id;
		
		try
		{
			// Reflection stores a label with the id in the inherited field o; a failure is only
			// printed.
			ReflectionUtil.setSuperValue(this, "o", "PortableFurnace #" + id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	public boolean a(EntityHuman entityhuman)
	{
		return true;
	}
	
	public int p()
	{
		return 0;
	}
	
	public Block q()
	{
		return Blocks.FURNACE;
	}
	
	public InventoryHolder getOwner()
	{
		CraftFurnace cf;
		
		//Block state at 0,0,0 that wraps this furnace.
		cf = new CraftFurnace(world.getWorld().getBlockAt(0, 0, 0));
		
		try
		{
			// Points the wrapper's furnace field at this object, so the holder refers to this
			// furnace; on failure the wrapper is returned unchanged.
			ReflectionUtil.setValue(cf, "furnace", this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return cf;
	}
	
	
	public void open()
	{
		owningPlayer.openFurnace(this);
	}
	
	public int getId()
	{
		return id;
	}

	public void tick()
	{
		h();
	}

	public void save(int id, FileConfiguration config)
	{
		for (int slot = 0; slot < 3; slot++)
		{
			// For an id of 5 the slots land at furnace.5.0, furnace.5.1 and furnace.5.2.
			config.set("furnace." + id + "." + slot, getItemStack(slot));
		}
		
		config.set("furnace." + id + ".burntime", burnTime);
		config.set("furnace." + id + ".cooktime", cookTime);
	}

	public void load(int id, FileConfiguration config)
	{
		for (int slot = 0; slot < 3; slot++)
		{
			setItemStack(slot, config.getItemStack("furnace." + id + "." + slot, null));
		}
		
		// getInt yields 0 for a missing key.
		burnTime = config.getInt("furnace." + id + ".burntime");
		cookTime = config.getInt("furnace." + id + ".cooktime");
	}
	
	public void setItemStack(int slot, ItemStack item)
	{
		setItem(slot, CraftItemStack.asNMSCopy(item));
	}
	
	public ItemStack getItemStack(int slot)
	{
		return CraftItemStack.asBukkitCopy(getItem(slot));
	}
	
}
