// Stand-in of CraftBukkit's furnace block state for v1_7_R4; the field furnace is its tile entity.
package org.bukkit.craftbukkit.v1_7_R4.block;

import net.minecraft.server.v1_7_R4.TileEntityFurnace;

import org.bukkit.block.Block;
import org.bukkit.inventory.InventoryHolder;

public class CraftFurnace implements InventoryHolder {
	private TileEntityFurnace furnace;

	public CraftFurnace(Block block) {
	}
}
