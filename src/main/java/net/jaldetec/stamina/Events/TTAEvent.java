/*
 * Shows stamina as a boss bar through the TTA library: the bar is created on join and removed on
 * quit, and SprintEvent's decay and regen tasks call the static StaminaBarUpdate to set its title
 * and fill.
 */
package net.jaldetec.stamina.Events;

import de.Herbystar.TTA.TTA_Methods;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class TTAEvent implements Listener {
	SprintEvent sprintEvent = new SprintEvent();
	
	@EventHandler
  public void onPlayerJoinEvent(PlayerJoinEvent event) {
	   Player player = event.getPlayer();
	 // Errors from clearing an old bar are swallowed, and the new bar is still created.
	 try {
	 TTA_Methods.removeBossBar(player);
	 }catch(Exception e) {
  	 player.sendMessage(" ");
	 }
	TTA_Methods.createBossBar(player, "Stamina", 1.0, BarStyle.SOLID,
	 BarColor.GREEN,null, false);
     }

	@EventHandler
	public void onPlayerLeaveEvent(PlayerQuitEvent event) {
    Player player = event.getPlayer();
   try {
     TTA_Methods.removeBossBar(player);
	 }catch(Exception e) {
   }
  }
	
 public static void StaminaBarUpdate(double stamina, double maxStamina) {
	 TTA_Methods.setBarVisibility(true);
	 // Clamping keeps progress at most 1; the casts truncate, so 57.9 of 100 shows as Stamina
	 // 57/100 with progress 0.579.
	 if(stamina > maxStamina) {
		 stamina = maxStamina;
	 }
	 
	 TTA_Methods.setBarTitle("Stamina " + (int) stamina + "/" + (int) maxStamina);
	 TTA_Methods.setBarProgress(stamina/maxStamina);
  }
 }
