// Stand-in of Bukkit's command: Portability reads nothing of it.
package org.bukkit.command;

public class Command {
}
