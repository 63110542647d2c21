// Stand-in of Bukkit's window click event; raw slot -999 is outside the window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit's event, this one has no cancel flag.
 */
public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final ClickType click;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot, ClickType click) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ClickType getClick() {
		return click;
	}
}
