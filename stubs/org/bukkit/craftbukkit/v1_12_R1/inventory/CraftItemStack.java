// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack: copies
// between the API's item and the server's item, NBT compound included.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
	private CraftItemStack() {
	}

	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) {
		return new net.minecraft.server.v1_12_R1.ItemStack(item.clone());
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack item) {
		return item.handle.clone();
	}
}
