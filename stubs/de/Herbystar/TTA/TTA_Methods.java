// A small replacement for the TTA plug-in's boss-bar calls (de.Herbystar.TTA.TTA_Methods), written
// from the calls that Stamina makes, on the stand-in server's boss bars. The setBar calls name no
// player and act on every bar made here.
package de.Herbystar.TTA;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public final class TTA_Methods {
	private static final Map<Player, BossBar> bars = new HashMap<>();

	private TTA_Methods() {
	}

	/** Gives the player a bar; flag is passed as null by Stamina and not used. */
	public static void createBossBar(Player player, String title, double progress, BarStyle style, BarColor color,
			Object flag, boolean visible) {
		BossBar bar = Bukkit.getServer().createBossBar(title, color, style);
		bar.setProgress(progress);
		bar.setVisible(visible);
		bar.addPlayer(player);
		bars.put(player, bar);
	}

	/** Takes the player's bar away; a player without one is left as is. */
	public static void removeBossBar(Player player) {
		BossBar bar = bars.remove(player);
		if (bar != null) {
			bar.removeAll();
		}
	}

	public static void setBarVisibility(boolean visible) {
		for (BossBar bar : bars.values()) {
			bar.setVisible(visible);
		}
	}

	public static void setBarTitle(String title) {
		for (BossBar bar : bars.values()) {
			bar.setTitle(title);
		}
	}

	public static void setBarProgress(double progress) {
		for (BossBar bar : bars.values()) {
			bar.setProgress(progress);
		}
	}
}
