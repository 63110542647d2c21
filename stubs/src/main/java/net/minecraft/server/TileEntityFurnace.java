// Stand-in of Minecraft's furnace, shared by the versioned ones. Its tick h() is a plain form of
// the real one: COAL in the fuel slot (1) burns for 1600 ticks, and while it burns IRON_ORE in the
// input slot (0) becomes one IRON_INGOT in the result slot (2) every 200 ticks.
package net.minecraft.server;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class TileEntityFurnace extends TileEntity {
	public int burnTime;
	public int cookTime;

	public TileEntityFurnace() {
		super(3);
	}

	public String getInventoryName() {
		return "container.furnace";
	}

	public int p() {
		return 0;
	}

	public void h() {
		boolean smelts = is(0, Material.IRON_ORE) && (items[2] == null || is(2, Material.IRON_INGOT));
		if (burnTime > 0) {
			burnTime--;
		}
		if (burnTime == 0 && smelts && is(1, Material.COAL)) {
			burnTime = 1600;
			take(1);
		}
		if (burnTime == 0 || !smelts) {
			cookTime = 0;
		} else if (++cookTime == 200) {
			cookTime = 0;
			take(0);
			if (items[2] == null) {
				items[2] = new ItemStack(Material.IRON_INGOT);
			} else {
				items[2].setAmount(items[2].getAmount() + 1);
			}
		}
	}
}
