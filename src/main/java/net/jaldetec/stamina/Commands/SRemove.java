/*
 * Clears a stamina bonus from the held item for players with the stamina.remove permission. The
 * chosen key in the item's tag is overwritten with 0.0 rather than deleted. The matching lore line
 * is found by its prefix and removed, and the rebuilt stack replaces the one in hand. The class
 * also supplies tab completion for the bonus name.
 */
package net.jaldetec.stamina.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jaldetec.stamina.Config;
import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagDouble;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SRemove implements CommandExecutor, TabCompleter {

    private FileConfiguration customConfig = Config.get();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        String cmdArgs = "";
        for(String s: args)
        {
            cmdArgs += s + " ";
        }

        if (sender instanceof Player) {
            Player player = ((Player) sender).getPlayer();

            // Permission check
            if (player.hasPermission("stamina.remove")) {

                // Exactly one argument, the bonus name, is accepted; any other count gets the
                // syntax hint.
                if(args.length == 1)
                {
                    if (player.getItemInHand().getType() == Material.AIR) {
                        player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You must hold an item in hand to use this command");
                        return false;
                    }

                    ItemStack item = player.getItemInHand();

                    // Upper-casing makes the name case-insensitive, so maxstamina and MAXSTAMINA
                    // both reach the first case.
                    switch (args[0].toUpperCase()) {
                        case "MAXSTAMINA":
                            // setTag returns a new stack built from a server-side copy, so the
                            // lore edit below acts on that stack and reaches the player only
                            // through setItemInHand.
                            ItemStack newItem = setTag(item, "maxStamina", 0d);
                            String loreString = "Stamina + ";
                            player.setItemInHand(removeLine(newItem, getLine(newItem, loreString)));
                            // updateInventory resends the inventory so the client shows the
                            // changed item straight away.
                            player.updateInventory();

                            player.sendMessage(ChatColor.GOLD + "[Stamina] " + ChatColor.RESET + "Stamina Bonus have been removed successfully");
                            break;

                        case "REGENSPEED":
                            newItem = setTag(item, "regenSpeed", 0d);
                            // "Stamina Regen Speed + " does not contain "Stamina + ", and the
                            // reverse is also true, so each case finds only its own lore line.
                            loreString = "Stamina Regen Speed + ";
                            player.setItemInHand(removeLine(newItem, getLine(newItem, loreString)));
                            player.updateInventory();

                            player.sendMessage(ChatColor.GOLD + "[Stamina] " + ChatColor.RESET + "Speed Regen Bonus have been removed successfully");
                            break;

                        default:
                            player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "Invalid arguments (MaxStamina or RegenSpeed)");
                            break;
                    }
                }

                else
                {
                    player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "Wrong syntax. Try again with " + ChatColor.GOLD + "/sremove <MaxStamina/RegenSpeed> ");
                }
            }

            else {
                player.sendMessage(ChatColor.RED + "[ERROR] You must have permission stamina.remove to use this command");
            }
        }

        else
        {
            sender.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You must be a player to use this command");
        }

        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> cmdArgs = Arrays.asList(
                "MaxStamina",
                "RegenSpeed"
        );

        // Matching is a case-sensitive prefix test: "Max" suggests MaxStamina, "max" suggests
        // nothing, and an empty first argument suggests both names.
        if(args.length == 1)
        {
            ArrayList<String> tab = new ArrayList<>();

            for(String arg: cmdArgs)
            {
                if(arg.startsWith(args[0]))
                {
                    tab.add(arg);
                }
            }

            return tab;
        }

        else
        {
            // Returning null lets Bukkit fall back to its default completion, which lists online
            // player names.
            return null;
        }
    }

    /**
     * Writes Value as a double tag under NBTTag on a server-side copy, creating the compound if
     * the item has none. An existing key is overwritten. It returns a new Bukkit stack built from
     * that copy.
     */
    private ItemStack setTag(ItemStack item, String NBTTag, Double Value){
        net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        itemCompound.set(NBTTag, new NBTTagDouble(Value));
        nmsItem.setTag(itemCompound);

        return CraftItemStack.asBukkitCopy(nmsItem);
    }

    /**
     * Deletes the lore entry at staminaLine. If the item has no lore, or getLine returned -1, the
     * item is returned unchanged.
     */
    private ItemStack removeLine(ItemStack item, int staminaLine){
        ItemMeta itemMeta = item.getItemMeta();
        List<String> Lore = itemMeta.getLore();

        if(itemMeta.getLore() == null){
            return item;
        }

        else if (staminaLine == (-1))
        {
            return item;
        }

        else
        {
            Lore.remove(staminaLine);
        }

        // The shortened list is stored back through setLore, then the meta through setItemMeta,
        // before the same item is returned.
        itemMeta.setLore(Lore);
        item.setItemMeta(itemMeta);

        return item;
    }

    /**
     * Returns the index of the first lore line that contains loreString anywhere, so a leading
     * color code does not block a match. For example, a line of gold code plus "Stamina + 5.0"
     * matches "Stamina + ". It returns -1 when the item has no lore or no line matches.
     */
    private int getLine(ItemStack item, String loreString){
        List<String> Lore = item.getItemMeta().getLore();

        if(Lore == null)
        {
            return -1;
        }

        else
        {
            for(int i = 0; i < Lore.toArray().length; i++)
            {
                if(Lore.get(i).contains(loreString))
                {
                    return i;
                }
            }

            return -1;
        }
    }
}
