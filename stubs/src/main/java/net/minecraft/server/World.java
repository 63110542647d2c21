// Stand-in of Minecraft's world: only the way to its Bukkit side.
package net.minecraft.server;

public class World {
	private final org.bukkit.World world = new org.bukkit.World();

	public org.bukkit.World getWorld() {
		return world;
	}
}
