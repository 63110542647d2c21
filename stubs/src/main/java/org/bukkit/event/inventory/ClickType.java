// Stand-in of Bukkit's click types: the two clicks that the console can make.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT
}
