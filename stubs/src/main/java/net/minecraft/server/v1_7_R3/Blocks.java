// Stand-in of Minecraft's block list in the v1_7_R3 package: the two that the portable tile entities name.
package net.minecraft.server.v1_7_R3;

public class Blocks {
	public static final Block FURNACE = new Block();
	public static final Block BREWING_STAND = new Block();
}
