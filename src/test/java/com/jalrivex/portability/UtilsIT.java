/*
 * Checks ItemBuilder and ReflectionUtil directly in the test JVM, without running a server: it
 * builds a stack from scratch and from an existing one, and finds the classes and fields of the
 * server version set in Bukkit.
 */
package com.jalrivex.portability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrivex.portability.utils.ItemBuilder;
import com.jalrivex.portability.utils.ReflectionUtil;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class UtilsIT {

	@Test
	public void itemBuilderBuildsAndExtendsStacks() {
		ItemStack item = ItemBuilder.newBuilder(Material.DIAMOND).withAmount(3).withData(2).withDisplayName("Gem").withLore("one").withEnchantment(Enchantment.DURABILITY, 2).build();
		assertEquals(Material.DIAMOND, item.getType());
		assertEquals(3, item.getAmount());
		assertEquals(2, item.getDurability());
		assertEquals("Gem", item.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("one"), item.getItemMeta().getLore());
		assertEquals(Collections.singletonMap(Enchantment.DURABILITY, 2), item.getEnchantments());

		// Building from an existing stack keeps its name and appends lore to the old lines, and
		// level 0 removes an enchantment.
		ItemStack more = ItemBuilder.newBuilder(item).withLore("two").withEnchantment(Enchantment.DURABILITY, 0).build();
		assertEquals("Gem", more.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("one", "two"), more.getItemMeta().getLore());
		assertTrue(more.getEnchantments().isEmpty());
	}

	@Test
	public void reflectionUtilFindsTheRunningVersionsMembers() throws Exception {
		// The lookups below resolve to v1_7_R4 classes because this server is the v1_7_R4 one.
		Bukkit.setServer(new CraftServer());
		assertEquals(org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer.class, ReflectionUtil.getCraftMethod("entity.CraftPlayer", "getHandle").getDeclaringClass());
		assertEquals(net.minecraft.server.v1_7_R4.TileEntityFurnace.class, ReflectionUtil.getNMSMethod("TileEntityFurnace", "q").getDeclaringClass());
		// The anonymous subclass has an empty body, so the field o must be found on the superclass
		// rather than on the object's own class.
		net.minecraft.server.v1_7_R4.TileEntityFurnace furnace = new net.minecraft.server.v1_7_R4.TileEntityFurnace() {
		};
		ReflectionUtil.setSuperValue(furnace, "o", "Named");
		assertEquals("Named", ReflectionUtil.getSuperObject(furnace, "o"));
	}
}
