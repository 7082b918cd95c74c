// Stand-in for the game server's org.bukkit.boss.BarColor.
package org.bukkit.boss;

public enum BarColor {
	GREEN
}
