// Stand-in of Bukkit's static entry point: only what Portability calls.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * Ignores owner and allows any size; CraftBukkit requires multiples of nine.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(InventoryType.CHEST, title, new ItemStack[size]);
	}
}
