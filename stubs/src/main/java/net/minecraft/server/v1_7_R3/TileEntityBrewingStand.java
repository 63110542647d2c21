// Stand-in of Minecraft's brewing stand in the v1_7_R3 package; its custom name is the field n.
package net.minecraft.server.v1_7_R3;

public class TileEntityBrewingStand extends net.minecraft.server.TileEntityBrewingStand {
	private String n;

	public boolean a(EntityHuman entityhuman) {
		return true;
	}

	public Block q() {
		return Blocks.BREWING_STAND;
	}

	@Override
	public String getInventoryName() {
		return n == null ? super.getInventoryName() : n;
	}
}
