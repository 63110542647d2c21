// Stand-in of Bukkit's materials: the few that the stand-in's furnace and brewing stand use, and
// some to put in a chest.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND, COAL, IRON_ORE, IRON_INGOT, NETHER_STALK, POTION
}
