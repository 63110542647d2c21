// Stand-in of Minecraft's human entity type in the v1_7_R2 package.
package net.minecraft.server.v1_7_R2;

public class EntityHuman {
}
