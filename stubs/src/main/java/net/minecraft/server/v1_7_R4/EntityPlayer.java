// Stand-in of Minecraft's player entity in the v1_7_R4 package.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer extends net.minecraft.server.EntityPlayer {
}
