/*
 * Sets up a Bukkit plugin that, on enable, builds several named custom items and registers one
 * smelting recipe and five shaped crafting recipes that produce them. It then registers the
 * StaffWeaponUse listener and starts a repeating task that slows players holding an item marked
 * with "L85" and custom model data 2. It also answers the "yeet" command from players with an
 * action-bar message.
 */
package com.elnevel;

import java.util.Arrays;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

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
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class StaffWeapon extends JavaPlugin {

    public static final Logger LOG = Logger.getLogger("Minecraft");

    @Override
    public void onEnable() {
        ItemStack liqNaq = new ItemStack(Material.END_GATEWAY);
        ItemMeta liqNaqMeta = liqNaq.getItemMeta();
        liqNaqMeta.setDisplayName(ChatColor.GREEN + "Liquid Naquada");
        liqNaq.setItemMeta(liqNaqMeta);

        // Smelting a redstone block gives the green-named item built just above.
        Bukkit.getServer().addRecipe(new FurnaceRecipe(liqNaq, Material.REDSTONE_BLOCK));

        ItemStack staff = new ItemStack(Material.STICK);
        ItemMeta stf = staff.getItemMeta();
        stf.setDisplayName(ChatColor.GOLD + "Staff");
        stf.setLocalizedName("Staff");
        stf.setCustomModelData(1);
        staff.setItemMeta(stf);
        // The unsafe variant lets a stick carry Sharpness, which the normal check would reject.
        staff.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);

        NamespacedKey stfKey = new NamespacedKey(this, "Staff");
        ShapedRecipe stfRecipe = new ShapedRecipe(stfKey, staff);
        // The middle column holds a dispenser over an iron block over a redstone block; the '#'
        // cells are mapped to AIR.
        stfRecipe.shape("#D#", "#I#", "#R#");
        stfRecipe.setIngredient('#', Material.AIR);
        stfRecipe.setIngredient('D', Material.DISPENSER);
        stfRecipe.setIngredient('I', Material.IRON_BLOCK);
        stfRecipe.setIngredient('R', Material.REDSTONE_BLOCK);
        Bukkit.getServer().addRecipe(stfRecipe);

        ItemStack gun = new ItemStack(Material.IRON_HORSE_ARMOR);
        ItemMeta gunmeta = gun.getItemMeta();
        gunmeta.setDisplayName("L85 SA80");
        // The repeating task below finds this item by looking for "L85" inside its localized name.
        gunmeta.setLocalizedName("L85 ,30, A");
        gunmeta.setLore(Arrays.asList("A"));
        // The crafted copy carries model data 1, so the slowing task leaves it alone in this
        // state.
        gunmeta.setCustomModelData(1);
        ((Damageable) gunmeta).setDamage(30);
        gun.setItemMeta(gunmeta);
        // Level 10 is above Sharpness's normal maximum of 5, so the unsafe variant is needed here
        // as well.
        gun.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);

        NamespacedKey gunKey = new NamespacedKey(this, "gun");
        ShapedRecipe gunRecipe = new ShapedRecipe(gunKey, gun);
        gunRecipe.shape(" G ", "III", "IRI");
        gunRecipe.setIngredient('I', Material.IRON_BLOCK);
        gunRecipe.setIngredient('G', Material.GLASS);
        gunRecipe.setIngredient('R', Material.REDSTONE);
        Bukkit.getServer().addRecipe(gunRecipe);

        // Each craft gives a stack of 20 iron ingots.
        ItemStack ammo = new ItemStack(Material.IRON_INGOT, 20);
        ItemMeta ammometa = ammo.getItemMeta();
        ammometa.setDisplayName("ammo");
        ammometa.setLocalizedName("ammo");
        ammo.setItemMeta(ammometa);

        NamespacedKey ammoKey = new NamespacedKey(this, "ammo");
        ShapedRecipe ammoRecipe = new ShapedRecipe(ammoKey, ammo);
        ammoRecipe.shape("   ", "IGI", "IPI");
        ammoRecipe.setIngredient('I', Material.IRON_NUGGET);
        ammoRecipe.setIngredient('G', Material.GUNPOWDER);
        ammoRecipe.setIngredient('P', Material.PISTON);
        Bukkit.getServer().addRecipe(ammoRecipe);


        ItemStack mirror = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        ItemMeta mirrormeta = mirror.getItemMeta();
        mirrormeta.setLocalizedName("mirror");
        mirrormeta.setDisplayName("Magic Mirror");
        mirror.setItemMeta(mirrormeta);

        NamespacedKey mirrorKey = new NamespacedKey(this, "mirror");
        ShapedRecipe mirrorRecipe = new ShapedRecipe(mirrorKey, mirror);
        mirrorRecipe.shape("GSG", "SES", "GSG");
        mirrorRecipe.setIngredient('G', Material.GLASS);
        mirrorRecipe.setIngredient('S', Material.STICK);
        mirrorRecipe.setIngredient('E', Material.ENDER_EYE);
        Bukkit.getServer().addRecipe(mirrorRecipe);


        ItemStack spacegun = new ItemStack(Material.IRON_HORSE_ARMOR);
        ItemMeta spacegunmeta = spacegun.getItemMeta();
        spacegunmeta.setDisplayName("British Space Gun");
        // This localized name does not contain "L85", so the slowing task never matches this item.
        spacegunmeta.setLocalizedName("gun");
        spacegunmeta.setLore(Arrays.asList("100"));
        spacegun.setItemMeta(spacegunmeta);

        NamespacedKey spacegunKey = new NamespacedKey(this, "gunnn");
        ShapedRecipe spacegunRecipe = new ShapedRecipe(spacegunKey, spacegun);
        spacegunRecipe.shape("   ", "III", "IR ");
        spacegunRecipe.setIngredient('I', Material.IRON_BLOCK);
        spacegunRecipe.setIngredient('R', Material.REDSTONE);
        Bukkit.getServer().addRecipe(spacegunRecipe);


        // StaffWeaponUse is registered before the timer starts, so its events are handled from the
        // first tick.
        registerListeners();
        // Slows players holding an L85 whose model data is 2
        new BukkitRunnable() {
            @Override
            public void run() {
                for ( Player me : Bukkit.getOnlinePlayers() ) {
                    // Items without meta, such as an empty hand, are skipped before their
                    // localized name is read.
                    if (me.getItemInHand().getItemMeta() != null) {
                        // The && stops at the name test, so model data is read only from items
                        // whose name contains "L85".
                        if (me.getItemInHand().getItemMeta().getLocalizedName().contains("L85") && me.getItemInHand().getItemMeta().getCustomModelData() == 2) {
                            // Duration 20 ticks with amplifier 5 gives one second of Slowness VI.
                            // The timer refreshes it every second, so it holds as long as the item
                            // stays in hand.
                            PotionEffect potion = new PotionEffect(PotionEffectType.SLOW, 20, 5);
                            me.addPotionEffect(potion);
                        }
                    }
                }
            }

        }.runTaskTimer(this, 1L, 20);

    }



    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] arguments) {
        // This matches the alias the player typed, not the registered command name. Senders that
        // are not players fall through to false.
        if (label.equalsIgnoreCase("yeet") && sender instanceof Player) {
            executeCommand(sender);
            return true;

        }
        // Returning false makes Bukkit show the command's usage message.
        return false;
    }

    public void executeCommand(CommandSender sender) {
        // The cast needs a Player sender; onCommand checks for this before it calls here.
        Player me = (Player) sender;

        BaseComponent str = new TextComponent(ChatColor.GREEN + "YOU PICKED THE WRONG HOUSE FOOL");
        // The text goes to the action bar, above the hotbar, not into chat.
        me.spigot().sendMessage(ChatMessageType.ACTION_BAR, str);


    }

    private void registerListeners() {
        final PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new StaffWeaponUse(), this);
    }
}
