/*
 * Per-player furnace that opens, persists by id in config and advances when tick is called.
 */
package com.jalrivex.portability.nms;

import org.bukkit.configuration.file.FileConfiguration;

public interface AbstractFurnace {
	public void tick();
	public void open();
	public void save(int id, FileConfiguration config);
	public void load(int id, FileConfiguration config);
	public int getId();
}
