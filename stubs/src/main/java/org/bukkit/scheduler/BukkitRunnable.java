// Stand-in of Bukkit's repeating task: the stand-in server runs it on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().schedule(this, delay, period);
	}
}
