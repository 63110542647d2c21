/*
 * Collects item settings through chained setters and turns them into a new Bukkit ItemStack on
 * build. A builder starts either from a bare material or from an existing stack, copying its type,
 * amount, durability, enchantments, display name and lore. Each with-method changes one field and
 * returns the same builder, and build reads every field afresh, so repeated builds give stacks
 * with equal settings.
 */
package com.jalrivex.portability.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private Material mat = Material.AIR;
    private int amount = 1;
    private short data = 0;
    private String disp = null;
    private List<String> lore = new ArrayList<>();
    private Map<Enchantment, Integer> ench = new HashMap<>();

    private ItemBuilder(Material mat) {
        this.mat = mat;
    }

    /**
     * Fields keep their defaults when the stack has no meta, or the meta has no name or lore, so
     * build then leaves those unset.
     */
    private ItemBuilder(ItemStack item) {
        this.mat = item.getType();
        this.amount = item.getAmount();
        this.data = item.getDurability();
        // Copy so that withEnchantment can modify the map
        this.ench = new HashMap<>(item.getEnchantments());
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            if (meta.getDisplayName() != null) {
                this.disp = meta.getDisplayName();
            }
            if (meta.getLore() != null) {
                this.lore = meta.getLore();
            }
        }
    }

    public static ItemBuilder newBuilder(Material mat) {
        return new ItemBuilder(mat);
    }

    public static ItemBuilder newBuilder(ItemStack item) {
        return new ItemBuilder(item);
    }

    public ItemBuilder withAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public ItemBuilder withData(int data) {
        // The cast keeps only the low 16 bits, so 70000 becomes 4464.
        this.data = (short) data;
        return this;
    }

    public ItemBuilder withDisplayName(String disp) {
        this.disp = disp;
        return this;
    }

    public ItemBuilder withLore(String... lines) {
        // Appends, so lines copied from a stack or added by earlier calls stay ahead of the new
        // ones.
        this.lore.addAll(Arrays.asList(lines));
        return this;
    }

    public ItemBuilder withEnchantment(Enchantment ench, int level) {
        // A level of zero or below removes the enchantment instead, so withEnchantment(e, 0)
        // undoes an earlier or copied one.
        if (level > 0) {
            this.ench.put(ench, level);
        } else {
            this.ench.remove(ench);
        }
        return this;
    }

    public ItemStack build() {
        ItemStack item = new ItemStack(mat);
        item.setAmount(amount);
        item.setDurability(data);
        ItemMeta im = item.getItemMeta();
        if (disp != null) {
            im.setDisplayName(disp);
        }
        if (!lore.isEmpty()) {
            im.setLore(lore);
        }
        item.setItemMeta(im);
        if (!ench.isEmpty()) {
            // Unsafe adding skips Bukkit's level and item-type checks, so any level stored by
            // withEnchantment is applied as given.
            item.addUnsafeEnchantments(ench);
        }
        return item;
    }

}
