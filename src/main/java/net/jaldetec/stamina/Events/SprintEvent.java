/*
 * Drains a stamina pool while a player sprints and refills it after sprinting stops, slowing the
 * player's walk once the pool runs out. Each sprint toggle cancels one repeating scheduler task
 * for that player and starts the other, decay or regen. Each run of a task changes the shared
 * stamina value and passes it to TTAEvent.StaminaBarUpdate. The pool size and regen rate are
 * rebuilt from config plus number tags on the four worn armour pieces, both at join and at every
 * sprint toggle. Config values are read when the class loads and again through onReload.
 */
package net.jaldetec.stamina.Events;

import java.util.HashMap;
import java.util.Map;

import net.jaldetec.stamina.Stamina;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Stamina state is static, so every player and every listener instance share one value. The
 * decay and regen tasks are kept per player.
 */
public class SprintEvent implements Listener {
	
	private static FileConfiguration config = Stamina.plugin.getConfig();
	public static double baseStamina = config.getDouble("Stamina");
	public static double decaySpeed = config.getDouble("DecaySpeed.Sprint");
	public static double regenSpeed = config.getDouble("RegenSpeed");
	public static float speedPenalty = (float) config.getDouble("Penalty.SpeedPenalty");
	public static float timePenalty = (float) config.getDouble("Penalty.PenaltyTime");
	public static double maxStamina = baseStamina;
	public static double stamina = maxStamina;
	/**
	 * Scales each task run, so a run moves stamina by the speed divided by 30; a decay speed of 3
	 * takes 0.1 per run.
	 */
	private static float FPS = (float) 1/30;
	/**
	 * Task IDs by player, so the matching cancel method can stop the task later.
	 */
	private Map<Player, Integer> regenIDs = new HashMap<>();
	private Map<Player, Integer> decayIDs = new HashMap<>();
	
	/**
	 * Rereads the config but leaves maxStamina and stamina as they are; those change on the next
	 * join or sprint toggle.
	 */
	public static void onReload() {
		  config = Stamina.plugin.getConfig();
		  baseStamina = config.getDouble("Stamina");
		  decaySpeed = config.getDouble("DecaySpeed.Sprint");
		  regenSpeed = config.getDouble("RegenSpeed");
		  speedPenalty = (float) config.getDouble("Penalty.SpeedPenalty");
		  timePenalty = (float) config.getDouble("Penalty.PenaltyTime");
		  }
	
    // Calculate & Set Player's Max Stamina & Regen Speed Upon Joining Server
	  @EventHandler
	  public void onPlayerJoinServer(PlayerJoinEvent e) {
		  this.maxStamina = MaxStamina(e.getPlayer());
		  this.regenSpeed = RegenSpeed(e.getPlayer());
		  this.stamina = maxStamina;
	  }

	  // A player who leaves while sprinting drains the pool no longer
	  @EventHandler
	  public void onPlayerQuitServer(PlayerQuitEvent e) {
		  cancelDecay(e.getPlayer());
	  }
	  
	  @EventHandler
	  public void onPlayerToggleSprintEvent(PlayerToggleSprintEvent event) {
		Player player = event.getPlayer();
		// Players with the bypass permission, or in creative or spectator mode, are skipped, so
		// their toggles start and stop no tasks.
		if(!player.hasPermission("stamina.bypass") && !player.getGameMode().equals(GameMode.CREATIVE) && !player.getGameMode().equals(GameMode.SPECTATOR)) {
		// Recomputed on every toggle, so armour changed since joining counts from this toggle on.
		maxStamina = MaxStamina (player);
		regenSpeed = RegenSpeed (player);
		
		if(event.isSprinting() == true) {
			// Cancelling the opposite task first keeps decay and regen from both running for this
			// player.
			cancelRegen(player);
			Decay(player);
		}else{
			cancelDecay(player);
			Regen(player);
		}
	  }
     }
	  
	  private void Decay(Player player) {
		  decayIDs.put(player, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Stamina.plugin, new Runnable() {
				@Override
				public void run() {
					stamina -= decaySpeed*FPS;	   
			  	  // At zero the pool is clamped and the walk speed drops to the penalty; the task
			  	  // keeps running until sprinting stops.
			  	  if(stamina <= 0) {
			  	stamina = 0;
			    player.setWalkSpeed(speedPenalty);
                  }
			  	  TTAEvent.StaminaBarUpdate(stamina, maxStamina);
					}
		  		},0L, 0L));
		  	}
     
 	 private void cancelDecay(Player player) {
 	  // The containsKey guard matters: remove on a missing player returns null, which would throw
 	  // when unboxed for cancelTask.
 	  if(decayIDs.containsKey(player))
 	  Bukkit.getServer().getScheduler().cancelTask(decayIDs.remove(player));
    }
 
  	  private void Regen(Player player) {
  		  regenIDs.put(player, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Stamina.plugin, new Runnable() {
 				@Override
 				public void run() {
  			stamina += regenSpeed*FPS;
  			// Normal walk speed 0.2 returns once stamina reaches timePenalty times regenSpeed,
  			// e.g. 2 × 5 = 10, before the pool is full.
  			if(stamina >= (timePenalty*regenSpeed)){
  		  player.setWalkSpeed(0.2f);
                 }
  			if(stamina >= maxStamina){
  		stamina = maxStamina;
    	  player.setWalkSpeed(0.2f);
    	  // Once the pool is full, the task cancels itself through its own stored ID.
    	  cancelRegen(player);
                 }
  			TTAEvent.StaminaBarUpdate(stamina, maxStamina);
 				}
  		},0L, 0L));
  }

  	    private void cancelRegen(Player player) {
  		if(regenIDs.containsKey(player))
  		Bukkit.getServer().getScheduler().cancelTask(regenIDs.remove(player));
  		  }
 	 
	  private double MaxStamina(Player player) {
		double baseStamina = config.getDouble("Stamina");
		ItemStack Helmet = player.getInventory().getHelmet();
		ItemStack ChestPlate = player.getInventory().getChestplate();
		ItemStack Leggings = player.getInventory().getLeggings();
		ItemStack Boots = player.getInventory().getBoots();
		String NBTTag = "maxStamina";
		// Base plus each worn piece's maxStamina tag, e.g. 100 + helmet 10 + boots 5 = 115; empty
		// slots add 0.
		return baseStamina + getTag(Helmet, NBTTag) + getTag(ChestPlate, NBTTag) + getTag(Leggings, NBTTag) + getTag(Boots, NBTTag);
		  }
	  
	  private double RegenSpeed(Player player) {
		double baseRegenSpeed = config.getDouble("RegenSpeed");
		ItemStack Helmet = player.getInventory().getHelmet();
		ItemStack ChestPlate = player.getInventory().getChestplate();
		ItemStack Leggings = player.getInventory().getLeggings();
		ItemStack Boots = player.getInventory().getBoots();
		String NBTTag = "regenSpeed";
		return baseRegenSpeed + getTag(Helmet, NBTTag) + getTag(ChestPlate, NBTTag) + getTag(Leggings, NBTTag) + getTag(Boots, NBTTag);
		  }

	  private double getTag(ItemStack item, String NBTTag) {
		  if( item == null )
		  { return 0; }
		  
	  net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
	  // Items without NBT data have no tag compound
	  try{
	  return nmsItem.getTag().getDouble(NBTTag);
	  }catch(NullPointerException e){
		  return 0;
	  }
	 }
}
