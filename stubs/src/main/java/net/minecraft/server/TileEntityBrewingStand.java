// Stand-in of Minecraft's brewing stand, shared by the versioned ones. Its tick h() is a plain form
// of the real one: NETHER_STALK in the ingredient slot (3) turns the water bottles (POTION, data 0)
// in slots 0 to 2 into data 16 after 400 ticks, using up one stalk.
package net.minecraft.server;

import org.bukkit.Material;

public class TileEntityBrewingStand extends TileEntity {
	public int brewTime;

	public TileEntityBrewingStand() {
		super(4);
	}

	public String getInventoryName() {
		return "container.brewing";
	}

	private boolean water(int slot) {
		return is(slot, Material.POTION) && items[slot].getDurability() == 0;
	}

	public void h() {
		if (!is(3, Material.NETHER_STALK) || !(water(0) || water(1) || water(2))) {
			brewTime = 0;
		} else if (brewTime == 0) {
			brewTime = 400;
		} else if (--brewTime == 0) {
			for (int slot = 0; slot < 3; slot++) {
				if (water(slot)) {
					items[slot].setDurability((short) 16);
				}
			}
			take(3);
		}
	}
}
