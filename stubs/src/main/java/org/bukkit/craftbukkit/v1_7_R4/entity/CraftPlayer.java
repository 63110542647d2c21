// Stand-in of CraftBukkit's player for v1_7_R4, whose handle is this version's player entity.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.List;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Server;

public class CraftPlayer extends org.bukkit.craftbukkit.CraftPlayer {
	public CraftPlayer(Server server, String name, List<String> permissions) {
		super(server, name, permissions, new EntityPlayer());
	}

	public EntityPlayer getHandle() {
		return (EntityPlayer) handle;
	}
}
