/*
 * Sets a stamina bonus on the held item for players with the stamina.set permission. The value is
 * parsed as a double and written into the item's tag under maxStamina or regenSpeed through a
 * server-side copy. It is also shown as a gold lore line, which replaces an existing line with the
 * same prefix or is appended otherwise. The rebuilt stack replaces the one in hand. These are the
 * same keys and prefixes that SGet reads and SRemove clears, and tab completion offers the two
 * bonus names.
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

public class SSet implements CommandExecutor, TabCompleter {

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
            if (player.hasPermission("stamina.set")) {


                // Both the bonus name and the value are required; for example, "/sset MaxStamina
                // 5" gives an args array of length 2.
                if(args.length == 2)
                {
                    switch (args[0].toUpperCase()) {
                        case "MAXSTAMINA":
                            double maxStaminaValue = 0;
                            try {
                                // The number is parsed before the held-item check, so a bad number
                                // is reported even with an empty hand. Double.parseDouble also
                                // accepts forms such as "1e2" or "-3", which are stored as given.
                                maxStaminaValue = Double.parseDouble(args[1]);
                            } catch (NumberFormatException e) {
                                player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "Invalid maxStamina Value");
                                return false;
                            }

                            // AIR means an empty hand, and in that case no tag or lore is written.
                            if (player.getItemInHand().getType() == Material.AIR) {
                                player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You must hold an item in hand to use this command");
                                return false;
                            }

                            ItemStack item = player.getItemInHand();
                            // Tracing "/sset MaxStamina 5": 5.0 is stored as a double tag, getLine
                            // looks for an existing "Stamina + " line, and setLine writes gold
                            // plus "Stamina + 5.0" at that index or at the end of the lore.
                            ItemStack newItem = setTag(item, "maxStamina", maxStaminaValue);
                            String loreString = "Stamina + ";
                            player.setItemInHand(setLine(newItem, getLine(newItem, loreString), maxStaminaValue, loreString));
                            // Resends the inventory so the client shows the new lore at once.
                            player.updateInventory();

                            player.sendMessage(ChatColor.GOLD + "[Stamina] " + ChatColor.RESET + "Set Increase Max Stamina to " + maxStaminaValue);
                            break;

                        case "REGENSPEED":
                            double regenSpeedValue = 0;
                            try {
                                regenSpeedValue = Double.parseDouble(args[1]);
                            } catch (NumberFormatException e) {
                                player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "Invalid regenSpeed Value");
                                return false;
                            }

                            if (player.getItemInHand().getType() == Material.AIR) {
                                player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "You must hold an item in hand to use this command");
                                return false;
                            }

                            // Reuses the variables declared in the first case, since all cases
                            // share the switch's scope.
                            item = player.getItemInHand();
                            newItem = setTag(item, "regenSpeed", regenSpeedValue);
                            // Neither prefix contains the other, so the regen line and the
                            // max-stamina line are never mistaken for each other.
                            loreString = "Stamina Regen Speed + ";
                            player.setItemInHand(setLine(newItem, getLine(newItem, loreString), regenSpeedValue, loreString));
                            player.updateInventory();

                            player.sendMessage(ChatColor.GOLD + "[Stamina] " + ChatColor.RESET + "Set Increase Stamina regeneration speed to " + regenSpeedValue);
                            break;

                        default:
                            player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "Invalid arguments (MaxStamina or RegenSpeed)");
                            break;
                    }
                }

                else
                {
                    player.sendMessage(ChatColor.RED + "[ERROR] " + ChatColor.RESET + "Wrong syntax. Try again with " + ChatColor.GOLD + "/sset <MaxStamina/RegenSpeed> <value>");
                }
            }

            else {
                player.sendMessage(ChatColor.RED + "[ERROR] You must have permission stamina.set to use this command");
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

        // Matching is a case-sensitive prefix test: "Re" suggests RegenSpeed, "re" suggests
        // nothing, and an empty argument suggests both. Any other argument position returns null,
        // which leaves Bukkit's default completion.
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
            return null;
        }
    }

    /**
     * Stores Value as a double under NBTTag on a server-side copy, creating the compound when the
     * item has none; an existing key is overwritten. It returns a new Bukkit stack made from that
     * copy.
     */
    private ItemStack setTag(ItemStack item, String NBTTag, Double Value){
        net.minecraft.server.v1_12_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound itemCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        itemCompound.set(NBTTag, new NBTTagDouble(Value));
        nmsItem.setTag(itemCompound);

        return CraftItemStack.asBukkitCopy(nmsItem);
    }

    /**
     * There are three cases. With no lore, a one-line list is created; with staminaLine -1, the
     * line is appended; otherwise, the line at that index is overwritten. Value uses Java's double
     * formatting, so 5 appears as 5.0.
     */
    private ItemStack setLine(ItemStack item, int staminaLine, double Value, String loreString){
        ItemMeta itemMeta = item.getItemMeta();
        List<String> Lore = itemMeta.getLore();

        if(itemMeta.getLore() == null){
            Lore = new ArrayList<String>(Arrays.asList(ChatColor.GOLD + loreString + Value));
        }

        else if (staminaLine == (-1))
        {
            Lore.add(ChatColor.GOLD + loreString + Value);
        }

        else
        {
            Lore.set(staminaLine, ChatColor.GOLD + loreString + Value);
        }

        // The edited list is stored through setLore, then the meta through setItemMeta, before the
        // same item is returned.
        itemMeta.setLore(Lore);
        item.setItemMeta(itemMeta);

        return item;
    }

    /**
     * Scans lore lines in order and returns the first index whose text contains loreString
     * anywhere, so the leading gold color code does not block a match. It returns -1 when there is
     * no lore or no line matches.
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
