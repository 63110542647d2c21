/*
 * Swaps real chests, and ender chests when configured, for the player's portable chest when it is
 * opened, unless the player is sneaking. Clicks outside a portable chest window page through the
 * player's chests.
 */
package com.jalrivex.portability.managers;

import com.jalrivex.portability.Portability;
import com.jalrivex.portability.PortablePlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class ChestManager implements Listener {
	
	public ChestManager() {
		Bukkit.getServer().getPluginManager().registerEvents(this, Portability.get());
	}

	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		if (ConfigManager.chestOnRightClick) {
			// Windows whose name contains PortableChest are skipped, so opening the portable chest
			// does not trigger another swap.
			if (!e.getInventory().getName().contains("PortableChest")) {
				if (e.getInventory().getType().equals(InventoryType.CHEST) || (e.getInventory().getType().equals(InventoryType.ENDER_CHEST) && ConfigManager.chestReplaceEnder)) {
					PortablePlayer p = PortablePlayer.getByName(e.getPlayer().getName());
					if (p.canUseChest()) {
						// Sneaking opens the real container instead.
						if (!((Player)e.getPlayer()).isSneaking()) {
							e.setCancelled(true);
							p.openChest();
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (e.getInventory().getType().equals(InventoryType.CHEST)) {
			if (e.getInventory().getName().contains("PortableChest")) {
				PortablePlayer p = PortablePlayer.getByName(e.getWhoClicked().getName());
				// Clicking outside the inventory window switches to the previous or next chest
				if (e.getRawSlot() == -999) {
					// Right-click steps back and any other click steps forward, and openChest
					// wraps the result: with 3 chests and id 2, a left click asks for 3 and lands
					// on 0.
					int current = p.getCurrentChest().getId();
					switch (e.getClick()) {
					case RIGHT:
						p.openChest(current - 1);
						break;
					default:
						p.openChest(current + 1);
						break;
					}
				}
			}
		}
	}
}
