/*
 * Runs a brewing stand tile entity that belongs to one player rather than to a placed block, and
 * opens it in that player's brewing screen. The player's world is stored for getOwner to use. save
 * and load carry four slots plus the brew time through the config under stand.<id>.
 */
package com.jalrivex.portability.nms.v1_7_R4;

import com.jalrivex.portability.nms.AbstractStand;
import com.jalrivex.portability.utils.ReflectionUtil;

import net.minecraft.server.v1_7_R4.Block;
import net.minecraft.server.v1_7_R4.Blocks;
import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.TileEntityBrewingStand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.block.CraftBrewingStand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PortableStand
extends TileEntityBrewingStand
implements AbstractStand
{
	private EntityPlayer owningPlayer;
	private int id;
	
	public PortableStand(Player owner, int id)
	{
		// The cast requires owner to be a CraftPlayer, and getOwner later reads the world copied
		// here.
		this.owningPlayer = ((CraftPlayer)owner).getHandle();
		this.world = this.owningPlayer.world;
		this.id = id;
		
		try
		{
			// Reflection stores a label with the id in the inherited field n; a failure is only
			// printed.
			ReflectionUtil.setSuperValue(this, "n", "PortableStand #" + id);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Returns true for every EntityHuman argument.
	 */
	@Override
	public boolean a(EntityHuman entityhuman)
	{
		return true;
	}
	
	@Override
	public Block q()
	{
		return Blocks.BREWING_STAND;
	}
	
	@Override
	public InventoryHolder getOwner()
	{
		CraftBrewingStand cb;
		
		cb = new CraftBrewingStand(world.getWorld().getBlockAt(0, 0, 0));
		
		try
		{
			// Points the wrapper's brewingStand field at this object; on failure the wrapper is
			// returned unchanged.
			ReflectionUtil.setValue(cb, "brewingStand", this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return cb;
	}
	
	
	@Override
	public void open()
	{
		owningPlayer.openBrewingStand(this);
	}


	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public void tick()
	{
		h();
	}

	@Override
	public void save(int id, FileConfiguration config)
	{
		// For an id of 2 the slots land at stand.2.0 through stand.2.3.
		for (int slot = 0; slot < 4; slot++)
		{
			config.set("stand." + id + "." + slot, getItemStack(slot));
		}
		
		config.set("stand." + id + ".brewtime", brewTime);
	}

	@Override
	public void load(int id, FileConfiguration config)
	{
		
		for (int slot = 0; slot < 4; slot++)
		{
			setItemStack(slot, config.getItemStack("stand." + id + "." + slot, null));
		}
		
		// getInt yields 0 when the key is missing.
		brewTime = config.getInt("stand." + id + ".brewtime");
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
