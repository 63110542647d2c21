// Stand-in of Minecraft's player entity, shared by the versioned ones: opening a furnace or
// brewing stand opens a window on the tile entity's own slots.
package net.minecraft.server;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class EntityPlayer {
	public World world;
	public Player player;

	public void openFurnace(TileEntityFurnace furnace) {
		player.openInventory(new Inventory(InventoryType.FURNACE, furnace.getInventoryName(), furnace.items));
	}

	public void openBrewingStand(TileEntityBrewingStand stand) {
		player.openInventory(new Inventory(InventoryType.BREWING, stand.getInventoryName(), stand.items));
	}
}
