// Stand-in of Bukkit's world: only the block lookup that the portable tile entities call.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
	public Block getBlockAt(int x, int y, int z) {
		return new Block();
	}
}
