/*
 * Registers two recipes when the plugin is enabled, hooks up the listener that reacts to clicks
 * with the staff, and answers the "yeet" command with a chat message. The staff item built here
 * carries localized name "Staff" and model data 1, the starting values that the listener's click
 * handling reads.
 */
package com.elnevel;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffWeapon extends JavaPlugin {

    public static final Logger LOG = Logger.getLogger("Minecraft");
    
    @Override
    public void onEnable() {
        //
        // RECIPES HERE
        //
        
        ItemStack liqNaq = new ItemStack(Material.END_GATEWAY);
        ItemMeta im2 = liqNaq.getItemMeta();
        im2.setDisplayName(ChatColor.GREEN + "Liquid Naquada");
        liqNaq.setItemMeta(im2);
        // Smelting a redstone block in a furnace yields the green-named item built above.
        Bukkit.getServer().addRecipe(new FurnaceRecipe(liqNaq, Material.REDSTONE_BLOCK));
        
        ItemStack staff = new ItemStack(Material.STICK);
        ItemMeta im = staff.getItemMeta();
        im.setDisplayName(ChatColor.GOLD + "Staff");
        im.setLocalizedName("Staff");
        im.setCustomModelData(1);
        staff.setItemMeta(im);
        // Unsafe enchanting skips the level and item-type checks, so a stick can carry Sharpness
        // at level 5.
        staff.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
        
        NamespacedKey stafff = new NamespacedKey(this, "Staff");
        ShapedRecipe staffR = new ShapedRecipe(stafff, staff);
        staffR.shape("#D#", "#I#", "#R#");
        // Mapping '#' to air leaves both side columns empty, so only the middle column of
        // dispenser, iron block and redstone block must be filled.
        staffR.setIngredient('#', Material.AIR);
        staffR.setIngredient('D', Material.DISPENSER);
        staffR.setIngredient('I', Material.IRON_BLOCK);
        staffR.setIngredient('R', Material.REDSTONE_BLOCK);
        //add staff recipe
        Bukkit.getServer().addRecipe(staffR);
        
        registerListeners();
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] arguments) {
        // Only players get the reply; for any other sender or label, returning false tells the
        // server the command was not handled.
        if (label.equalsIgnoreCase("yeet") && sender instanceof Player) {
            executeCommand(sender);
            return true;
        }
        return false;
    }
    
    public void executeCommand(CommandSender sender) {
        Player me = (Player) sender;                
        me.sendMessage(ChatColor.GREEN + "YOU PICKED THE WRONG HOUSE FOOL");
    }
    
    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new StaffWeaponUse(), this);
    }
}
