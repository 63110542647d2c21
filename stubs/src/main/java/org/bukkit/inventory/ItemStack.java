// Stand-in of Bukkit's item stack: type, amount, data, meta and enchantments.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Without equals, stacks compare by identity here; Bukkit's compares type, damage, meta and
 * amount.
 */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();
	private Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/**
	 * Gives meta even for AIR, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new HashMap<>(enchantments);
	}

	public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
		this.enchantments.putAll(enchantments);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack item = (ItemStack) super.clone();
			item.meta = meta.clone();
			item.enchantments = new HashMap<>(enchantments);
			return item;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount;
	}
}
