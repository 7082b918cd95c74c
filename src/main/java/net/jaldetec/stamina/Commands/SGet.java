/*
 * Reports the stamina bonuses stored on the player's held item. It copies the held stack into its
 * server-side form, reads the double values under maxStamina and regenSpeed from the tag compound,
 * and sends both to the player. Console and other non-player senders get an error message instead.
 */
package net.jaldetec.stamina.Commands;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SGet implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(sender instanceof Player) {

			Player player = ((Player) sender).getPlayer();

			// An empty hand reads as AIR, so this check ends the command before any tag is read.
			if(player.getItemInHand().getType() == Material.AIR) {
				player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You must hold an item in hand to use this command");
				return false;
			}

			ItemStack item = player.getItemInHand();
			net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
			final NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

			double maxStamina = 0;
			double regenSpeed = 0;

			// Both reads share one try block, so if the first throws, the second never runs and
			// the handler reports both values as 0.
			try {
				maxStamina = nmsItem.getTag().getDouble("maxStamina");
				regenSpeed = nmsItem.getTag().getDouble("regenSpeed");
			}

			catch (NullPointerException e) {
				maxStamina = 0;
				regenSpeed = 0;
			}

			player.sendMessage(ChatColor.GREEN + "[Stamina] " + ChatColor.RESET + "Max Stamina Increased: " + maxStamina);
			player.sendMessage(ChatColor.GREEN + "[Stamina] " + ChatColor.RESET + "Stamina Regen Speed Increased: " + regenSpeed);

		}

		else
		{
			sender.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You must be a player to use this command");
		}

		return false;
	}
}
