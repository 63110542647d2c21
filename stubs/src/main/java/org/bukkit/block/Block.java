// Stand-in of Bukkit's block: the stand-in's world has no blocks of its own.
package org.bukkit.block;

public class Block {
}
