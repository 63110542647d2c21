// Stand-in of Minecraft's tile entity with slots, shared by the furnace and the brewing stand.
package net.minecraft.server;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class TileEntity {
	public World world;
	public final ItemStack[] items;

	protected TileEntity(int size) {
		items = new ItemStack[size];
	}

	public abstract String getInventoryName();

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Always null here; CraftBukkit returns the block's state when it holds an inventory.
	 */
	public InventoryHolder getOwner() {
		return null;
	}

	protected boolean is(int slot, Material type) {
		return items[slot] != null && items[slot].getType() == type;
	}

	protected void take(int slot) {
		if (items[slot].getAmount() > 1) {
			items[slot].setAmount(items[slot].getAmount() - 1);
		} else {
			items[slot] = null;
		}
	}
}
