// Stand-in of Bukkit's inventory: a titled row of slots. A furnace's or brewing stand's window
// shares the tile entity's own slots.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final String name;
	private final ItemStack[] items;

	public Inventory(InventoryType type, String name, ItemStack[] items) {
		this.type = type;
		this.name = name;
		this.items = items;
	}

	public InventoryType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		String text = name + " (" + type + ")";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null && items[slot].getType() != Material.AIR) {
				text += " " + slot + "=" + items[slot];
			}
		}
		return text;
	}
}
