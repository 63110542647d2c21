/*
 * When the config option is on, sends players who open a brewing stand to their portable stands
 * instead. Clicks outside a portable stand's window page between that player's stands, and a
 * repeating task ticks each stand of every portable player. Constructing one instance both
 * schedules that task and registers the listeners.
 */
package com.jalrivex.portability.managers;

import com.jalrivex.portability.Portability;
import com.jalrivex.portability.PortablePlayer;
import com.jalrivex.portability.nms.AbstractStand;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.scheduler.BukkitRunnable;

public class StandManager implements Listener {

	public StandManager() {
		// The first run comes after 3 server ticks, then one every 3.
		new BrewingTick().runTaskTimer(Portability.get(), 3, 3);
		Bukkit.getServer().getPluginManager().registerEvents(this, Portability.get());
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		if (ConfigManager.standOnRightClick) {
			if (e.getInventory().getType().equals(InventoryType.BREWING)) {
				// Skipping names that contain PortableStand keeps portable windows from being
				// redirected again, and sneaking lets a player reach the real stand.
				if (!e.getInventory().getName().contains("PortableStand")) {
					PortablePlayer p = PortablePlayer.getByName(e.getPlayer().getName());
					if (p.canUseStand() && !((Player) e.getPlayer()).isSneaking()) {
						e.setCancelled(true);
						p.openStand();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (e.getInventory().getType().equals(InventoryType.BREWING)) {
			if (e.getInventory().getName().contains("PortableStand")) {
				PortablePlayer p = PortablePlayer.getByName(e.getWhoClicked().getName());
				// Raw slot -999 is a click outside the window. A right click opens the previous id
				// and any other click the next, so from stand 2 a right click gives 1 and a left
				// click gives 3.
				if (e.getRawSlot() == -999) {
					int current = p.getCurrentStand().getId();
					switch (e.getClick()) {
					case RIGHT:
						p.openStand(current - 1);
						break;
					default:
						p.openStand(current + 1);
						break;
					}
				}
			}
		}
	}
	
	public class BrewingTick extends BukkitRunnable {

		public void run() {
			for (PortablePlayer p : PortablePlayer.getAllPlayers()) {
				for (AbstractStand stand : p.getStands()) {
					stand.tick();
				}
			}
		}
	}
}
