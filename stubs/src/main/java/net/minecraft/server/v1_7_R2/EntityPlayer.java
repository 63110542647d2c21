// Stand-in of Minecraft's player entity in the v1_7_R2 package.
package net.minecraft.server.v1_7_R2;

public class EntityPlayer extends net.minecraft.server.EntityPlayer {
}
