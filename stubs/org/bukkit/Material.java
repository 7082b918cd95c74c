// Stand-in for the game server's org.bukkit.Material: the item types the plug-in and the console use.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
