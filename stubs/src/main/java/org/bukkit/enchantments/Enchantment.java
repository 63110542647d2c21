// Stand-in of Bukkit's enchantments: one, for items that ItemBuilder makes.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment();
}
