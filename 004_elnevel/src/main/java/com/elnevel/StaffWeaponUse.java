/*
 * Turns tagged items into weapons and tools by reacting to player joins and clicks, choosing
 * behaviour from the item's localized name, custom model data and lore text. Left-clicks mostly
 * switch an item between states, such as a staff's name and model or a wand's mode number, while
 * right-clicks act on the current state by firing beams, hitscan shots or shells, reloading, or
 * teleporting. Ammo counts and rifle charge are kept on the item itself, in its lore or its damage
 * value, and the only listener state is the per-player staff cooldown map. Moving projectiles are
 * BukkitRunnable tasks that move a Location one unit along the look direction per run and hit
 * entities found by getEntitiesByLocation. Right-clicking a chest that reports a loot table can
 * also add a mirror item to it.
 */
package com.elnevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class StaffWeaponUse implements Listener {
    /**
     * Fetched by the name "Minecraft", so the short debug lines logged below ("e", "le-click", "le
     * shoot") go to whatever handlers that named logger has.
     */
    public static final Logger LOG = Logger.getLogger("Minecraft");
    // How far a beam, bullet or shell goes when it meets no block (the first version's staff beam is 240 steps)
    public static final int RANGE = 240;
    /**
     * Time of each player's last staff3 shot in whole epoch seconds (currentTimeMillis / 1000). A
     * player with no entry reads as 0, so their first shot passes the check, and an entry is
     * written only when a shot fires.
     */
    HashMap<Player, Long> cooldown = new HashMap<Player, Long>();

    /**
     * Gives a wand on join unless the inventory already holds any stick, so a plain stick or any
     * staff (also a stick) prevents it. The wand gets localized name "wand", lore ["1", "1"] whose
     * second line is the mode that left-clicks cycle, and a random custom model data value.
     */
    @EventHandler
    public void join(PlayerJoinEvent e) {

        Inventory inventory = e.getPlayer().getInventory();
        ItemStack wand = new ItemStack(Material.STICK);

        if (inventory.contains(Material.STICK)) {
            return;
        } else {
            ItemMeta wandMeta = wand.getItemMeta();
            wandMeta.setLocalizedName("wand");
            wandMeta.setDisplayName("Wand");

            // Arrays.asList returns a fixed-size list, so set works on it but add or remove would
            // throw UnsupportedOperationException.
            List<String> lore = Arrays.asList("1", "1");

            lore.set(1, "1");
            wandMeta.setLore(lore);
            // Math.random() is in [0, 1), so 5 + random * 30 lies in [5, 35) and the cast
            // truncates it to 5..34; for example 0.999 gives 34.97, stored as 34.
            int modelData = (int) (5 + (Math.random() * 30));
            wandMeta.setCustomModelData(modelData);

            wand.setItemMeta(wandMeta);
            // An empty main hand takes the wand directly; otherwise addItem places it in the
            // inventory.
            if (e.getPlayer().getItemInHand().getType() == Material.AIR) {
                e.getPlayer().setItemInHand(wand);
            } else {
                inventory.addItem(wand);
            }
        }

    }



    /**
     * Handles every tagged item: a left-click pass changes item state, then a right-click pass
     * uses it. Branches test getLocalizedName().contains(...), which is case-sensitive and matches
     * substrings, so branch order decides which tag wins: "Staff1" and "Staff2" both contain
     * "Staff", and "staff3" is matched only by the lowercase test.
     */
    @EventHandler
    public void onStaffWeaponUse(PlayerInteractEvent e) {


        // Right-clicks do nothing in this first chain; the second chain below tests the action
        // again and handles them.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {

        } else if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            // Left-click on any capitalised staff (Staff, Staff1, Staff2) sets model 1 and the
            // name Staff2. Together with the right-click chain this gives the cycle Staff2 →
            // Staff1 → staff3 → fire → Staff1.
            if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("Staff")) {

                Player me = e.getPlayer();

                ItemStack stuff = e.getItem();
                ItemMeta meta = stuff.getItemMeta();


                meta.setCustomModelData(1);
                meta.setLocalizedName("Staff2");

                // The meta is written to the event's item and to the main-hand item, then
                // updateInventory resends the inventory so the client shows the new model.
                stuff.setItemMeta(meta);

                me.getItemInHand().setItemMeta(meta);

                me.updateInventory();
                LOG.info("e");
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("staff")) {

                // Left-click on an armed staff3 takes it back to Staff1 with model 2 without
                // firing.
                Player me = e.getPlayer();

                ItemStack stuff = e.getItem();
                ItemMeta meta = stuff.getItemMeta();

                meta.setCustomModelData(2);
                meta.setLocalizedName("Staff1");

                stuff.setItemMeta(meta);

                me.getItemInHand().setItemMeta(meta);

                me.updateInventory();
                LOG.info("e");

            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("L85")) {
                // The rifle's left-click only switches custom model data: a value of 1 becomes 2,
                // and any other value becomes 1.
                if (e.getItem().getItemMeta().getCustomModelData() == 1) {
                    Player me = e.getPlayer();

                    ItemStack stuff = e.getItem();
                    ItemMeta meta = stuff.getItemMeta();

                    meta.setCustomModelData(2);

                    me.getItemInHand().setItemMeta(meta);
                } else {
                    Player me = e.getPlayer();

                    ItemStack stuff = e.getItem();
                    ItemMeta meta = stuff.getItemMeta();

                    meta.setCustomModelData(1);

                    me.getItemInHand().setItemMeta(meta);
                }
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("tp")) {
                // Teleports the player into the first non-air block along the gaze, or to the
                // point where the walk stops because the squared distance from the eye reaches
                // RANGE * RANGE = 57600, which is 240 blocks.
                Player me = e.getPlayer();
                Location loc = me.getEyeLocation();

                // Location.add changes loc in place and returns it, and getDirection uses the yaw
                // and pitch copied from the eye, so each step moves one unit along the gaze.
                loc = loc.add(loc.getDirection());
                while (loc.getBlock().getType() == Material.AIR && loc.distanceSquared(me.getEyeLocation()) < RANGE * RANGE) {

                    loc = loc.add(loc.getDirection());
                }
                me.teleport(loc);
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("L85")) {
                if (e.getItem().getItemMeta().getCustomModelData() == 2) {
                    Player me = e.getPlayer();

                    ItemMeta meta = e.getItem().getItemMeta();
                    meta.setCustomModelData(1);

                    me.getItemInHand().setItemMeta(meta);

                } else {
                    Player me = e.getPlayer();

                    ItemMeta meta = e.getItem().getItemMeta();
                    meta.setCustomModelData(2);

                    me.getItemInHand().setItemMeta(meta);
                }
            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("wand")) {

                Player me = e.getPlayer();

                List<String> lore = e.getItem().getItemMeta().getLore();

                int mode = Integer.valueOf(lore.get(1));
                mode = mode + 1;
                if (mode == 4){
                    mode = 1;
                }

                String countText = Integer.toString(mode);
                lore.set(1,countText);
                ItemMeta meta = e.getItem().getItemMeta();
                meta.setLore(lore);
                // getItemMeta returns a copy, so the new lore reaches the item only through this
                // setItemMeta.
                e.getItem().setItemMeta(meta);

            }


        }


        // Second chain: right-click uses the item in its current state. The ammo and staff stacks
        // built first are templates: the rifle reload matches the ammo stack against the
        // inventory, and the staff branches pass staffMeta to stuff.setItemMeta.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {

            ItemStack ammo = new ItemStack(Material.IRON_INGOT);
            ItemMeta ammoMeta = ammo.getItemMeta();
            ammoMeta.setDisplayName("ammo");
            ammoMeta.setLocalizedName("ammo");
            ammo.setItemMeta(ammoMeta);


            ////////////////staffs////////////
            ItemStack staff = new ItemStack(Material.STICK);
            ItemMeta staffMeta = staff.getItemMeta();
            staffMeta.setDisplayName(ChatColor.GOLD + "Staff");
            staffMeta.setLocalizedName("Staff");
            staffMeta.setCustomModelData(1);
            staff.setItemMeta(staffMeta);


            LOG.info("le-click");


            // Fires the armed staff only if five whole seconds have passed since the last shot: a
            // shot at second 1000 lets the next one through at 1005. The timestamp is stored
            // before the beam starts, and the held item goes back to Staff1 with model 3.
            if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("staff3")) {
                Player me = e.getPlayer();
                Location loc = me.getEyeLocation();

                World world = me.getWorld();


                if (cooldown.getOrDefault(me, 0L) + 5 <= (System.currentTimeMillis() / 1000)) {
                    cooldown.put(me, (System.currentTimeMillis() / 1000));



                    ItemStack stuff = e.getItem();
                    ItemMeta meta = stuff.getItemMeta();

                    meta.setCustomModelData(3);
                    meta.setUnbreakable(true);
                    meta.setLocalizedName("Staff1");
                    stuff.setItemMeta(staffMeta);

                    me.getItemInHand().setItemMeta(meta);

                    me.updateInventory();

                    // The beam starts one unit ahead of the eye. The task below captures this same
                    // loc and keeps moving it, so this one object holds the beam's position for
                    // its whole flight.
                    loc.add(loc.getDirection());

                world.playEffect(loc, Effect.BLAZE_SHOOT,4);
                    // Runs every tick (delay 0, period 1). Each run draws a flame, moves one unit
                    // forward and hits living entities near the new point for 10 damage and 10
                    // fire ticks. It cancels on a solid block or after RANGE steps, so a beam
                    // lasts at most 241 runs, about 12 seconds.
                    new BukkitRunnable() {
                        int steps;
                        @Override
                        public void run() {


                            world.spawnParticle(Particle.FLAME, loc, 0);

                            loc.add(loc.getDirection());

                            // cancel stops only later runs; this run still performs the damage
                            // check at the point it reached.
                            if (loc.getBlock().getType().isSolid() || ++steps > RANGE){
                                this.cancel();
                                LOG.info("le shoot");
                            }

                            // 0.545 is compared with a squared distance, so the hit radius around
                            // the beam point is about 0.74 blocks.
                            List<Entity> ent = getEntitiesByLocation(loc, 0.545f);

                            for (Entity e : ent) {
                                if (e instanceof LivingEntity) {
                                    ((LivingEntity) e).damage(10,me);
                                    ((LivingEntity) e).setFireTicks(10);
                                }
                            }
                        }
                    }.runTaskTimer(Bukkit.getServer().getPluginManager().getPlugin("StaffWeapon"), 0, 1);
                }

            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("Staff2")) {
                // Right-clicking Staff2 only changes it to Staff1 with model 2 and makes it
                // unbreakable; nothing is fired.
                Player me = e.getPlayer();

                ItemStack stuff = e.getItem();
                ItemMeta meta = stuff.getItemMeta();

                meta.setCustomModelData(2);
                meta.setUnbreakable(true);
                meta.setLocalizedName("Staff1");
                stuff.setItemMeta(staffMeta);

                me.getItemInHand().setItemMeta(meta);

                me.updateInventory();


            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("Staff1")) {
                // Right-clicking Staff1 arms it: the name becomes staff3 and the model 3, so the
                // next right-click matches the firing branch above.
                Player me = e.getPlayer();

                ItemStack stuff = e.getItem();
                ItemMeta meta = stuff.getItemMeta();

                meta.setCustomModelData(3);
                meta.setLocalizedName("staff3");
                stuff.setItemMeta(staffMeta);

                me.getItemInHand().setItemMeta(meta);

                me.updateInventory();

            } else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("L85")) {

                // The rifle keeps its state in its name and damage value. A name containing "A"
                // means loaded; a reload sets damage to 100, and each shot subtracts 3.
                if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("A")) {


                    Player me = e.getPlayer();

                    ItemStack stuff = e.getItem();
                    ItemMeta meta = stuff.getItemMeta();

                    // When damage is 3 or less the name loses its "A", so the next right-click
                    // reloads. Starting from 100, 33 shots bring damage down to 1; on the 34th
                    // click this check passes, the rifle is marked empty, and that shot still
                    // fires.
                    int durability = 3;

                    if (durability >= (((Damageable) meta).getDamage())) {
                        meta.setLocalizedName("L85 ,30,");
                        stuff.setItemMeta(meta);
                        me.getItemInHand().setItemMeta(meta);
                    }
                    // run() is called directly rather than scheduled, so the whole hitscan
                    // completes inside this event call. The ray moves through air up to RANGE
                    // blocks, and at each step it shows smoke and crit particles, plays a sound
                    // and deals 10 damage to living entities other than the shooter within about
                    // 0.97 blocks (squared distance 0.945).
                    new BukkitRunnable() {
                        @Override
                        public void run() {

                            Player me = e.getPlayer();
                            Location loc = me.getEyeLocation();
                            World world = me.getWorld();

                            loc = loc.add(loc.getDirection());
                            int shotCost = 3;
                            // Casting to Damageable reaches the item's damage value; the
                            // subtraction here is the countdown that the loaded check above
                            // compares with 3.
                            int damage = ((Damageable) meta).getDamage();
                            damage = damage - shotCost;
                            ((Damageable) meta).setDamage(damage);
                            stuff.setItemMeta(meta);


                            while (loc.getBlock().getType() == Material.AIR && loc.distanceSquared(me.getEyeLocation()) < RANGE * RANGE) {

                                loc = loc.add(loc.getDirection());

                                world.playEffect(loc, Effect.SMOKE, 500);
                                world.spawnParticle(Particle.CRIT, loc, 0);
                                world.playSound(loc, Sound.ENTITY_IRON_GOLEM_HURT, 1, 1);

                                List<Entity> ent = getEntitiesByLocation(loc, 0.945f);

                                for (Entity e : ent) {
                                    if (e instanceof LivingEntity && !e.equals(me)) {
                                        ((LivingEntity) e).damage(10, me);
                                    }
                                }
                            }
                        }
                    }.run();
                } else {
                    Player me = e.getPlayer();
                    // A reload needs at least one stack that matches the ammo template, an iron
                    // ingot named and localized "ammo". It sets damage to 100, changes the name to
                    // the loaded form and replaces the lore with ["A"].
                    if (me.getInventory().containsAtLeast(ammo, 1)) {


                        ItemStack stuff = e.getItem();
                        ItemMeta meta = stuff.getItemMeta();

                        ((Damageable) meta).setDamage(100);
                        meta.setLocalizedName("L85 ,30, A");
                        List<String> lore = Arrays.asList("A");
                        meta.setLore(lore);

                        me.getItemInHand().setItemMeta(meta);


                        PlayerInventory inv = me.getInventory();


                        me.updateInventory(); {

                            // Uses up one ammo item: the first slot whose localized name contains
                            // "ammo" loses one item, a stack of one becomes air, and break stops
                            // after that single item.
                            for (int slot = 0; slot < inv.getSize(); slot++) {
                                ItemStack slotItem = inv.getItem(slot);
                                if (slotItem != null && slotItem.getItemMeta().getLocalizedName().contains("ammo")) {

                                        int amount = slotItem.getAmount() - 1;
                                        if (amount > 0) {
                                            slotItem.setAmount(amount);
                                            me.updateInventory();
                                            break;
                                        } else {
                                            slotItem.setType(Material.AIR);
                                            me.updateInventory();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                }

            }else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("mirror")){

                // getBedSpawnLocation returns null when no bed spawn is set, and the
                // NullPointerException from bedLoc.getBlockX() then sends control to the catch
                // block.
                try{
                Player me = e.getPlayer();
                World world = me.getWorld();
                Location worldStartLocation = world.getSpawnLocation();
                Location bedLoc = me.getBedSpawnLocation();

                // getLocation returns a new Location, so copying the bed's block coordinates into
                // it moves no player. It only places the first sound at the bed block's
                // coordinates in the player's current world.
                Location playerLoc = me.getLocation();


                int blockX = bedLoc.getBlockX();
                int blockY = bedLoc.getBlockY();
                int blockZ = bedLoc.getBlockZ();

                playerLoc.setX(blockX);
                playerLoc.setY(blockY);
                playerLoc.setZ(blockZ);

                me.teleport(bedLoc);

                world.playSound(playerLoc,Sound.BLOCK_END_PORTAL_SPAWN, 1, 1);
                world.playSound(bedLoc,Sound.BLOCK_END_PORTAL_SPAWN, 1, 1);

                // Cancelling blocks the pane's normal right-click use, such as placing it against
                // the clicked block.
                e.setCancelled(true);

                }catch (NullPointerException nullPointerException) {
                    // No bed spawn set: fall back to the world spawn
                    Player me = e.getPlayer();
                    World world = me.getWorld();

                    Location playerLoc = me.getLocation();
                    Location spawnLoc = world.getSpawnLocation();
                    e.setCancelled(true);

                    world.playSound(spawnLoc,Sound.BLOCK_END_PORTAL_SPAWN, 1, 1);
                    world.playSound(playerLoc,Sound.BLOCK_END_PORTAL_SPAWN, 1, 1);

                    me.teleport(spawnLoc);
                }

            }
            else if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("wand")) {

                // The wand's effects run synchronously through run(). Modes are tested with
                // getLore().contains, which checks every lore line, and the mode 2 and mode 3
                // passes are nested inside the mode 1 block, so they run only when some lore line
                // equals "1".
                new BukkitRunnable() {
                    @Override
                    public void run() {



                            Player me = e.getPlayer();
                            Location loc = me.getEyeLocation();
                            World world = me.getWorld();


                            if (e.getItem().getItemMeta().getLore().contains("1")) {

                                loc = loc.add(loc.getDirection());


                                // Mode 1 beam: at each air step it shows a particle and teleports
                                // every entity near the point one unit further along the beam. The
                                // add and then subtract around each teleport leave loc where it
                                // was, so the beam itself does not advance.
                                while (loc.getBlock().getType() == Material.AIR && loc.distanceSquared(me.getEyeLocation()) < RANGE * RANGE) {

                                    loc = loc.add(loc.getDirection());
                                    world.spawnParticle(Particle.VILLAGER_HAPPY, loc, 0);


                                    List<Entity> ent = getEntitiesByLocation(loc, 0.545f);
                                    for (Entity e : ent) {
                                        loc = loc.add(loc.getDirection());
                                        e.teleport(loc);
                                        loc = loc.subtract(loc.getDirection());
                                    }

                                    // If a lore line is "2", each step of the mode 1 beam also
                                    // starts a second pass from the current point. That pass
                                    // continues through air setting living entities on fire for 20
                                    // ticks with 0 damage credited to the shooter, then steps back
                                    // one unit and sets that block to fire. The outer loop then
                                    // sees fire instead of air there and ends.
                                    if (e.getItem().getItemMeta().getLore().contains("2")) {

                                        loc = loc.add(loc.getDirection());

                                        while (loc.getBlock().getType() == Material.AIR && loc.distanceSquared(me.getEyeLocation()) < RANGE * RANGE) {

                                            loc = loc.add(loc.getDirection());

                                            world.spawnParticle(Particle.VILLAGER_HAPPY, loc, 0);

                                            List<Entity> burning = getEntitiesByLocation(loc, 0.545f);

                                            for (Entity e : burning) {
                                                if (e instanceof LivingEntity) {
                                                    if (!e.equals(me)) {
                                                        ((LivingEntity) e).damage(0, me);
                                                    }
                                                    e.setFireTicks(20);
                                                }
                                            }

                                        }
                                        loc = loc.subtract(loc.getDirection());
                                        loc.getBlock().setType(Material.FIRE);

                                    }
                                }

                                    // After the mode 1 beam, mode 2 starts from wherever loc
                                    // stopped and moves two units per iteration, one before the
                                    // particle and one after. It then bursts at the final point,
                                    // dealing 10 damage to living entities other than the shooter
                                    // within about 2.24 blocks, because 5 is compared with a
                                    // squared distance.
                                    if (e.getItem().getItemMeta().getLore().contains("2")) {

                                        loc = loc.add(loc.getDirection());

                                        while (loc.getBlock().getType() == Material.AIR && loc.distanceSquared(me.getEyeLocation()) < RANGE * RANGE) {

                                            loc = loc.add(loc.getDirection());

                                            world.spawnParticle(Particle.VILLAGER_HAPPY, loc, 0);

                                            loc = loc.add(loc.getDirection());

                                            List<Entity> ent = getEntitiesByLocation(loc, 0.545f);

                                            for (Entity e : ent) {
                                                if (e instanceof LivingEntity) {
                                                    if (!e.equals(me)) {
                                                        ((LivingEntity) e).damage(0, me);
                                                    }
                                                    e.setFireTicks(20);
                                                }
                                            }

                                        }
                                        loc = loc.subtract(loc.getDirection());
                                        world.spawnParticle(Particle.EXPLOSION_NORMAL, loc, 0);

                                        List<Entity> ent = getEntitiesByLocation(loc, 5f);
                                        for (Entity e : ent) {
                                            if (e instanceof LivingEntity && !e.equals(me)) {
                                                ((LivingEntity) e).damage(10, me);
                                            }
                                        }

                                    }
                                    // Mode 3 runs another pass from wherever loc was left, moving
                                    // two units per iteration and dealing 5 damage to living
                                    // entities other than the shooter near each point.
                                    if (e.getItem().getItemMeta().getLore().contains("3")) {

                                        loc = loc.add(loc.getDirection());

                                        while (loc.getBlock().getType() == Material.AIR && loc.distanceSquared(me.getEyeLocation()) < RANGE * RANGE) {

                                            loc = loc.add(loc.getDirection());

                                            world.spawnParticle(Particle.VILLAGER_HAPPY, loc, 0);
                                            loc = loc.add(loc.getDirection());

                                            List<Entity> ent = getEntitiesByLocation(loc, 0.545f);

                                            for (Entity e : ent) {
                                                if (e instanceof LivingEntity && !e.equals(me)) {
                                                    ((LivingEntity) e).damage(5, me);
                                                }
                                            }

                                        }
                                    }
                            }
                    }
                }.run();
            } else {
                if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("gun")) {

                Player me = e.getPlayer();

                ItemStack item = e.getItem();
                ItemMeta gunMeta = item.getItemMeta();

                List<String> lore = e.getItem().getItemMeta().getLore();


                Location loc = me.getEyeLocation();
                World world = me.getWorld();

                // The item must carry lore whose first line is a number; getLore is null when the
                // item has no lore.
                int ammoCount = Integer.valueOf(lore.get(0));

                        if (ammoCount > 0) {
                            ammoCount = ammoCount - 1;

                            lore.set(0, String.valueOf(ammoCount));
                            gunMeta.setLore(lore);
                            item.setItemMeta(gunMeta);

                            me.updateInventory();

                            new BukkitRunnable() {
                                int steps;
                                @Override
                                public void run() {

                                    loc.add(loc.getDirection());

                                    Particle.DustOptions dust = new Particle.DustOptions(Color.fromRGB(255, 0, 0), 1);
                                    world.spawnParticle(Particle.REDSTONE, loc, 0,dust);

                                    if (loc.getBlock().getType() != Material.AIR || ++steps > RANGE) {
                                        this.cancel();
                                    }


                                    List<Entity> ent = getEntitiesByLocation(loc, 0.945f);

                                    for (Entity e : ent) {
                                        if (e instanceof LivingEntity && !e.equals(me)) {
                                            ((LivingEntity) e).damage(10, me);
                                            ((LivingEntity) e).setFireTicks(10);
                                        }
                                    }
                                }
                            }.runTaskTimer(Bukkit.getPluginManager().getPlugin("StaffWeapon"), 0, 1);

                        }
                        else {

                            // An empty gun reloads instead of firing. One redstone block adds 100
                            // rounds, so "0" becomes "100"; without one an action-bar hint appears
                            // and the count stays 0. Either way the count is written back and the
                            // stack is put in the main hand.
                            me.sendMessage(ChatColor.RED + "Reloading");
                            if (me.getInventory().contains(Material.REDSTONE_BLOCK)) {

                                ammoCount = ammoCount + 100;
                                ItemStack redstoneBlock = new ItemStack(Material.REDSTONE_BLOCK,1);
                                // removeItem takes one redstone block from wherever it is found;
                                // the contains check above ensures there is one to take.
                                me.getInventory().removeItem(redstoneBlock);
                                me.sendMessage(ChatColor.RED + "Reloaded");

                                me.updateInventory();
                            } else {
                                BaseComponent component = new TextComponent(ChatColor.RED + "NO AMMO:[use a Redstone Block to reload]");
                                me.spigot().sendMessage(ChatMessageType.ACTION_BAR, component);
                            }



                            String countText = Integer.toString(ammoCount);
                            lore.set(0,countText);
                            gunMeta.setLore(lore);
                            item.setItemMeta(gunMeta);
                            me.setItemInHand(item);



                            me.updateInventory();

                        }
                        e.getItem().getItemMeta().setLore(lore);


                }
                if (e.getItem() != null && e.getItem().getItemMeta().getLocalizedName().contains("bazooka")) {
                    Player me = e.getPlayer();

                    List<String> lore = e.getItem().getItemMeta().getLore();


                    Location loc = me.getEyeLocation();
                    World world = me.getWorld();

                    int ammoCount = Integer.valueOf(lore.get(0));

                    if (ammoCount > 0) {
                        ammoCount = ammoCount - 1;
                        lore.set(0, String.valueOf(ammoCount));

                        // Period 20 ticks: the shell moves one unit about once per second. On
                        // reaching any non-air block it shows a huge explosion and deals 10 damage
                        // within about 2.35 blocks (squared distance 5.545). The shooter takes no
                        // damage, but every living entity found, the shooter included, is set on
                        // fire for 10 ticks.
                        new BukkitRunnable() {
                            int steps;
                            @Override
                            public void run() {

                                loc.add(loc.getDirection());


                                world.spawnParticle(Particle.REDSTONE, loc, 0);


                                if (loc.getBlock().getType() != Material.AIR) {
                                    world.spawnParticle(Particle.EXPLOSION_HUGE, loc, 0);
                                    List<Entity> ent = getEntitiesByLocation(loc, 5.545f);
                                    for (Entity e : ent) {
                                        if (e instanceof LivingEntity) {
                                            if (!e.equals(me)) {
                                                ((LivingEntity) e).damage(10, me);
                                            }
                                            ((LivingEntity) e).setFireTicks(10);
                                        }
                                    }
                                    this.cancel();
                                }
                                // The step limit caps the flight at RANGE steps; at one step per
                                // second that is about four minutes.
                                if (++steps > RANGE) {
                                    this.cancel();
                                }

                            }
                        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("StaffWeapon"), 0, 20);
                    } else {

                        me.sendMessage(ChatColor.RED + "Reloading");
                        if (me.getInventory().contains(Material.REDSTONE_BLOCK)) {

                            ammoCount = ammoCount + 1;
                            ItemStack redstoneBlock = new ItemStack(Material.REDSTONE_BLOCK, 1);
                            me.getInventory().removeItem(redstoneBlock);
                            me.sendMessage(ChatColor.RED + "Reloaded");

                        } else {
                            BaseComponent component = new TextComponent(ChatColor.RED + "NO AMMO:[use a Redstone Block to reload]");
                            me.spigot().sendMessage(ChatMessageType.ACTION_BAR, component);
                        }


                        String countText = Integer.toString(ammoCount);
                        lore.set(0, countText);

                        me.updateInventory();

                    }
                    // A fresh meta copy gets the updated lore and is written back, covering both
                    // the firing and reload paths; on the firing path this is the only place the
                    // reduced count is saved.
                    ItemMeta bazookaMeta = e.getItem().getItemMeta();
                    bazookaMeta.setLore(lore);
                    e.getItem().setItemMeta(bazookaMeta);
                }
            }
        }
    }


        // Collects entities within distance r of the location or whose bounding box contains it
        private List<Entity> getEntitiesByLocation (Location loc,float r){
            // Checks every entity in the location's world, so each call costs time in proportion
            // to the world's entity count, and the beams call it at every step. An entity is
            // included when the squared distance from its location to loc is at most r (r = 0.945
            // reaches about 0.97 blocks), or when its bounding box contains the point, which
            // catches hits on tall mobs above their feet.
            List<Entity> ent = new ArrayList<>();

            for (Entity e : loc.getWorld().getEntities()) {
                if (e.getLocation().distanceSquared(loc) <= r) {
                    ent.add(e);
                } else if (e.getBoundingBox().contains(loc.toVector())) {
                    ent.add(e);
                } else {
                    Location entLoc = e.getLocation();
                    double h = 0;
                    while (h > e.getBoundingBox().getHeight()) {
                        entLoc.setY(entLoc.getY() + 1.0);
                        if (e.getLocation().distanceSquared(loc) <= r) {
                            ent.add(e);
                            h = e.getBoundingBox().getHeight();
                        }
                        h += 1.0;
                    }
                }
            }
            return ent;
        }


        /**
         * Receives the same interact events as onStaffWeaponUse. Right-clicking a chest that still
         * reports a loot table gives about an even chance (Math.random() > 0.5) of adding a Magic
         * Mirror to its block inventory, and the chance is rolled again on each such click.
         */
        @EventHandler
        public void onOpen (PlayerInteractEvent event){
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (event.getClickedBlock().getType() == Material.CHEST) {
                    ItemStack mirror = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
                    ItemMeta mirrorMeta = mirror.getItemMeta();

                    mirrorMeta.setLocalizedName("mirror");
                    mirrorMeta.setDisplayName("Magic Mirror");
                    mirror.setItemMeta(mirrorMeta);

                    // The cast to Chest is valid because the clicked block's type was just checked
                    // to be CHEST.
                    Chest chest = (Chest) event.getClickedBlock().getState();
                    if (chest.getLootTable() != null) {
                        if (Math.random() > .5) {
                            chest.getBlockInventory().addItem(mirror);
                        }
                    }
                }
            }
        }

        @EventHandler
        public void onPlayerMove (PlayerMoveEvent event){

        }
}
