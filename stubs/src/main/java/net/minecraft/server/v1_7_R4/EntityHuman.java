// Stand-in of Minecraft's human entity type in the v1_7_R4 package.
package net.minecraft.server.v1_7_R4;

public class EntityHuman {
}
