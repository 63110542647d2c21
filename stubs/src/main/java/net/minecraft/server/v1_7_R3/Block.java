// Stand-in of Minecraft's block type in the v1_7_R3 package.
package net.minecraft.server.v1_7_R3;

public class Block {
}
