// Stand-in of CraftBukkit's item stack bridge for v1_7_R3.
package org.bukkit.craftbukkit.v1_7_R3.inventory;

public class CraftItemStack extends org.bukkit.craftbukkit.CraftItemStack {
}
