/*
 * Gives the player a diamond sword named "Cool Sword" and, the first time a player name is seen,
 * records the player's held item in Item.yml. A Stamina int tag of 5 is written to a server-side
 * copy of the sword and read back for a debug message. The inventory receives the Bukkit sword
 * stack built before that copy.
 */
package net.jaldetec.stamina.Commands;

import java.util.Arrays;

import net.jaldetec.stamina.Config;
import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagInt;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SGive implements CommandExecutor {

    /**
     * Loaded once when the executor is built. Config.get also makes this object the shared
     * instance that Config.save writes, until a later Config.get replaces it.
     */
    private FileConfiguration customConfig = Config.get();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {
            // Create item
            ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
            ItemMeta itemmeta = sword.getItemMeta();
            itemmeta.setDisplayName("Cool Sword");
            itemmeta.setLore(Arrays.asList(ChatColor.GRAY + "This is a cool sword."));
            sword.setItemMeta(itemmeta);

            net.minecraft.server.v1_12_R1.ItemStack nmsSword = CraftItemStack.asNMSCopy(sword);
            // When the fresh stack has no tag compound, an empty one is created to hold the
            // Stamina value before it is attached.
            final NBTTagCompound swordCompound = nmsSword.hasTag() ? nmsSword.getTag() : new NBTTagCompound();
            swordCompound.set("Stamina", new NBTTagInt(5));
            nmsSword.setTag(swordCompound);

            int staminaPlus = nmsSword.getTag().getInt("Stamina");

            Player player = (Player) sender;

            player.sendMessage("Debug " + staminaPlus);

            player.getInventory().addItem(sword);

            // contains checks for a top-level key equal to the player name, and the item is then
            // stored under "<name>.Item", so each name is written at most once while that key
            // remains. The item comes from getItemInHand after addItem, so it is whatever is in
            // the main hand, not necessarily the sword.
            if(!customConfig.contains(player.getName())){
                customConfig.set(player.getName() + ".Item", player.getItemInHand());
                Config.save();
            }

        }

        else
        {
            sender.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You need must be a player to use this command");
        }

        return false;
    }
}
