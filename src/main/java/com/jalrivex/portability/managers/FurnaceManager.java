/*
 * Swaps real furnaces for the player's portable furnace when one is opened, unless the player is
 * sneaking, and pages through furnaces on clicks outside the window. It also runs a repeating task
 * that calls tick() on every furnace of every registered player.
 */
package com.jalrivex.portability.managers;

import com.jalrivex.portability.Portability;
import com.jalrivex.portability.PortablePlayer;
import com.jalrivex.portability.nms.AbstractFurnace;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.scheduler.BukkitRunnable;

public class FurnaceManager implements Listener {
	
	public FurnaceManager() {
		// Starts after 3 server ticks and repeats every 3 ticks.
		new FurnaceTick().runTaskTimer(Portability.get(), 3L, 3L);
		
		Bukkit.getPluginManager().registerEvents(this, Portability.get());
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		if (ConfigManager.furnaceOnRightClick) {
			if (e.getInventory().getType().equals(InventoryType.FURNACE)) {
				// Skips the plugin's own windows, so opening a portable furnace does not trigger
				// another swap.
				if (!e.getInventory().getName().contains("PortableFurnace")) {
					PortablePlayer p = PortablePlayer.getByName(e.getPlayer().getName());
					if (p.canUseFurnace()) {
						if (!((Player)e.getPlayer()).isSneaking()) {
							e.setCancelled(true);
							p.openFurnace();
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (e.getInventory().getType().equals(InventoryType.FURNACE)) {
			if (e.getInventory().getName().contains("PortableFurnace")) {
				PortablePlayer p = PortablePlayer.getByName(e.getWhoClicked().getName());
				// Clicking outside the inventory window switches to the previous or next furnace
				if (e.getRawSlot() == -999) {
					// Right-click goes to the previous furnace and any other click to the next
					// one; openFurnace wraps past either end.
					int current = p.getCurrentFurnace().getId();
					switch (e.getClick()) {
					case RIGHT:
						p.openFurnace(current - 1);
						break;
					default:
						p.openFurnace(current + 1);
						break;
					}
				}
			}
		}
	}
	
	public class FurnaceTick extends BukkitRunnable {
		@Override
		public void run() {
			// Iterates a snapshot of the registry, so joins and quits during the loop do not
			// disturb it.
			for (PortablePlayer p : PortablePlayer.getAllPlayers()) {
				for (AbstractFurnace f : p.getFurnaces()) {
					f.tick();
				}
			}
		}
	}
}
