// Stand-in of CraftBukkit's server class for v1_7_R4: the version is read from its package.
package org.bukkit.craftbukkit.v1_7_R4;

import org.bukkit.Server;

public class CraftServer extends Server {
}
