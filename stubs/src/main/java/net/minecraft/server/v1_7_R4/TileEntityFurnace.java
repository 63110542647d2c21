// Stand-in of Minecraft's furnace in the v1_7_R4 package; its custom name is the field o.
package net.minecraft.server.v1_7_R4;

public class TileEntityFurnace extends net.minecraft.server.TileEntityFurnace {
	private String o;

	public boolean a(EntityHuman entityhuman) {
		return true;
	}

	public Block q() {
		return Blocks.FURNACE;
	}

	@Override
	public String getInventoryName() {
		return o == null ? super.getInventoryName() : o;
	}
}
