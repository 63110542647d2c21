// Stand-in of Bukkit's chat colours: only those Portability uses.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
