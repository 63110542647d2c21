// Stand-in of CraftBukkit's brewing stand block state for v1_7_R4; the field brewingStand is its
// tile entity.
package org.bukkit.craftbukkit.v1_7_R4.block;

import net.minecraft.server.v1_7_R4.TileEntityBrewingStand;

import org.bukkit.block.Block;
import org.bukkit.inventory.InventoryHolder;

public class CraftBrewingStand implements InventoryHolder {
	private TileEntityBrewingStand brewingStand;

	public CraftBrewingStand(Block block) {
	}
}
