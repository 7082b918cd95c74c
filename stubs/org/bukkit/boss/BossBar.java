// Stand-in for the game server's org.bukkit.boss.BossBar: a bar's state and the players who see it.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
	private final List<Player> players = new ArrayList<>();
	private final BarColor color;
	private final BarStyle style;
	private String title;
	private double progress = 1.0;
	private boolean visible = true;

	public BossBar(String title, BarColor color, BarStyle style) {
		this.title = title;
		this.color = color;
		this.style = style;
	}

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public double getProgress() { return progress; }
	public void setProgress(double progress) { this.progress = progress; }
	public boolean isVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }
	public BarColor getColor() { return color; }
	public BarStyle getStyle() { return style; }
	/**
	 * Returns the live list, which callers can change; Bukkit's bar returns a copy that cannot be
	 * changed.
	 */
	public List<Player> getPlayers() { return players; }
	public void addPlayer(Player player) { players.add(player); }
	public void removeAll() { players.clear(); }
}
