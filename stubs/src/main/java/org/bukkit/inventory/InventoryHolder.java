// Stand-in of Bukkit's inventory holder mark.
package org.bukkit.inventory;

public interface InventoryHolder {
}
