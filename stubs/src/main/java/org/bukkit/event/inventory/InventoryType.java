// Stand-in of Bukkit's inventory types: those that Portability tells apart, with their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), ENDER_CHEST(27), FURNACE(3), BREWING(4);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
