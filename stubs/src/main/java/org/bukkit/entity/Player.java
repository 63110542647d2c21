// Stand-in of Bukkit's player: only what Portability calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender {
	UUID getUniqueId();

	boolean isSneaking();

	void openInventory(Inventory inventory);
}
