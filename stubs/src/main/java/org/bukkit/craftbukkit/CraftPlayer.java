// Stand-in of CraftBukkit's player, shared by the versioned ones: a name, the permissions given at
// join, sneaking and the open window. Messages print on the console as [<player>] <message>.
package org.bukkit.craftbukkit;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class CraftPlayer implements Player {
	protected final EntityPlayer handle;
	private final Server server;
	private final String name;
	private final List<String> permissions;
	private boolean sneaking;
	private Inventory window;

	public CraftPlayer(Server server, String name, List<String> permissions, EntityPlayer handle) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
		this.handle = handle;
		handle.world = server.world;
		handle.player = this;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.getConsoleSender().sendMessage("[" + name + "] " + message);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/**
	 * Opens the window unless a listener cancels the open event.
	 */
	public void openInventory(Inventory inventory) {
		InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			window = inventory;
		}
	}

	public Inventory getOpenWindow() {
		return window;
	}

	public void closeInventory() {
		window = null;
	}
}
