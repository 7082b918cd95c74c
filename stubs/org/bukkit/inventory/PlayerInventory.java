// Stand-in for the game server's org.bukkit.inventory.PlayerInventory: 36 slots, the first one
// held in hand, and four armor slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	public static final List<String> ARMOR_SLOTS = Arrays.asList("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS");
	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[ARMOR_SLOTS.size()];

	/** An empty hand holds an AIR stack, never null. */
	public ItemStack getItemInHand() {
		return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
	}

	public void setItemInHand(ItemStack item) {
		contents[0] = item;
	}

	/** Puts each item into the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] == null || contents[i].getType() == Material.AIR) {
					contents[i] = item;
					break;
				}
			}
		}
	}

	/** Empty armor slots are null. */
	public ItemStack getArmor(String slot) { return armor[ARMOR_SLOTS.indexOf(slot)]; }

	public void setArmor(String slot, ItemStack item) { armor[ARMOR_SLOTS.indexOf(slot)] = item; }

	public ItemStack getHelmet() { return getArmor("HELMET"); }

	public ItemStack getChestplate() { return getArmor("CHESTPLATE"); }

	public ItemStack getLeggings() { return getArmor("LEGGINGS"); }

	public ItemStack getBoots() { return getArmor("BOOTS"); }
}
