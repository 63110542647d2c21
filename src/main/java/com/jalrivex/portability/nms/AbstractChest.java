/*
 * Per-player storage that can be opened, and saved to or loaded from config by id.
 */
package com.jalrivex.portability.nms;

import org.bukkit.configuration.file.FileConfiguration;

public interface AbstractChest {
	public void open();
	public void save(int id, FileConfiguration config);
	public void load(int id, FileConfiguration config);
	public int getId();
}
