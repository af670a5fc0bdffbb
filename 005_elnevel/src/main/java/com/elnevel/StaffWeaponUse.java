/*
 * Turns right and left clicks with a staff into a small state machine stored in the held item's
 * localized name and custom model data, and fires a flame beam from one state. Right-clicks step
 * Staff2 to Staff1 and Staff1 to staff3, and staff3 fires, then returns to Staff1; left-clicks set
 * any name containing "Staff" to Staff2 and set staff3 to Staff1. A per-player map of last firing
 * times, in whole seconds, limits the beam to once every five seconds.
 */
package com.elnevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StaffWeaponUse implements Listener {
    public static final Logger LOG = Logger.getLogger("Minecraft");
    HashMap<Player, Long> cooldown = new HashMap<>();

    @EventHandler
    public void onStaffWeaponUse(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            ItemStack staff = new ItemStack(Material.STICK);
            ItemMeta im = staff.getItemMeta();
            im.setDisplayName(ChatColor.GOLD + "Staff");
            im.setLocalizedName("Staff");
            im.setCustomModelData(1);
            staff.setItemMeta(im);
            LOG.info("le-click");
            // Matching is case-sensitive, so the crafted name "Staff" fits none of the right-click
            // branches and needs a left-click first to become Staff2.
            if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("staff3")) {
                Player me = e.getPlayer();
                Location loc = me.getLocation();
                World world = me.getWorld();
                // Example: a shot at second 100 stores 100; a click at 104 fails because 105 >
                // 104, and one at 105 fires; a player with no entry defaults to 0 and always
                // passes.
                if (cooldown.getOrDefault(me, 0L) + 5 <= System.currentTimeMillis()/1000) {
                    cooldown.put(me, System.currentTimeMillis()/1000);
                    ItemStack stuff = e.getItem();
                    ItemMeta em = stuff.getItemMeta();
                    em.setCustomModelData(3);
                    em.setUnbreakable(true);
                    em.setLocalizedName("Staff1");
                    stuff.setItemMeta(im);
                    (me.getItemInHand()).setItemMeta(em);
                    me.updateInventory();
                    // Each of the 241 steps moves the point one unit along the player's facing,
                    // starting from the feet, so the beam reaches about 241 blocks; at every step
                    // flames play, and nearby living entities take 10 damage credited to the
                    // player and are set on fire briefly.
                    for (int i = 0; i <= 240; i++) {
                        loc = loc.add(loc.getDirection());
                        world.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 500);
                        world.playEffect(loc, Effect.BLAZE_SHOOT, 4);
                        for (Entity ent : getEntitiesByLocation(loc, 0.545f)) {
                            if (ent instanceof LivingEntity) {
                                ((LivingEntity) ent).damage(10, me);
                                ((LivingEntity) ent).setFireTicks(10);
                            }
                        }
                    }
                }
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("Staff2")) {
                // Staff2 is tested before Staff1, and neither name contains the other, so at most
                // one branch matches.
                Player me = e.getPlayer();
                ItemStack stuff = e.getItem();
                ItemMeta em = stuff.getItemMeta();
                em.setCustomModelData(2);
                em.setUnbreakable(true);
                em.setLocalizedName("Staff1");
                stuff.setItemMeta(im);
                (me.getItemInHand()).setItemMeta(em);
                me.updateInventory();
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("Staff1")) {
                Player me = e.getPlayer();
                ItemStack stuff = e.getItem();
                ItemMeta em = stuff.getItemMeta();
                em.setCustomModelData(3);
                em.setLocalizedName("staff3");
                stuff.setItemMeta(im);
                (me.getItemInHand()).setItemMeta(em);
                me.updateInventory();
            }
        } else if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            // This is checked before the lowercase branch, and "staff3" does not contain "Staff",
            // so only that name falls through to the next test.
            if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("Staff")) {
                Player me = e.getPlayer();
                ItemStack stuff = e.getItem();
                ItemMeta em = stuff.getItemMeta();
                em.setCustomModelData(1);
                em.setLocalizedName("Staff2");
                stuff.setItemMeta(em);
                (me.getItemInHand()).setItemMeta(em);
                me.updateInventory();
                LOG.info("e");
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("staff")) {
                Player me = e.getPlayer();
                ItemStack stuff = e.getItem();
                ItemMeta em = stuff.getItemMeta();
                em.setCustomModelData(2);
                em.setLocalizedName("Staff1");
                stuff.setItemMeta(em);
                (me.getItemInHand()).setItemMeta(em);
                me.updateInventory();
                LOG.info("e");
            }
        }
    }

    private List<Entity> getEntitiesByLocation(Location loc, float r) {
        List<Entity> ent = new ArrayList<>();
        for (Entity e : loc.getWorld().getEntities()) {
            // r is compared with the squared distance, so 0.545 admits entities within about 0.74
            // blocks of the point; every entity in the world is scanned on each call.
            if (e.getLocation().distanceSquared(loc) <= r) {
                ent.add(e);
            }
        }
        return ent;
    }
}
