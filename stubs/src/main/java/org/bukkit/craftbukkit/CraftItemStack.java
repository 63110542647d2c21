// Stand-in of CraftBukkit's item stack bridge, shared by the versioned ones: the stand-in's tile
// entities hold Bukkit stacks, so both ways are copies, and an empty slot is null.
package org.bukkit.craftbukkit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
	public static ItemStack asNMSCopy(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public static ItemStack asBukkitCopy(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item.clone();
	}
}
