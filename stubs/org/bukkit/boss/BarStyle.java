// Stand-in for the game server's org.bukkit.boss.BarStyle.
package org.bukkit.boss;

public enum BarStyle {
	SOLID
}
