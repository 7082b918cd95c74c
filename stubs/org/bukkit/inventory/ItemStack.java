// Stand-in for the game server's org.bukkit.inventory.ItemStack: a type, an amount, its meta
// (display name and lore) and the NBT compound that the server keeps on the item.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();
	/** The item's NBT compound, null when it has none; CraftItemStack's copies carry it. */
	public NBTTagCompound tag;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	/** A copy: changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() { return meta.clone(); }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta.clone();
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}

	/** The readable form that a configuration saves. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		map.put("amount", amount);
		if (meta.getDisplayName() != null) {
			map.put("name", meta.getDisplayName());
		}
		if (meta.getLore() != null) {
			map.put("lore", meta.getLore());
		}
		return map;
	}
}
