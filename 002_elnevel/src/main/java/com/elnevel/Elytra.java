/*
 * Adds a craftable turret item, armor-stand turrets that fire eggs at nearby monsters, and armor
 * abilities read from item lore. The recipe built in onEnable gives a stick whose localized name
 * onUse checks; right-clicking a block with it spawns an armor stand tagged "turret" and starts a
 * timer for that stand. The global timer from onEnable also scans every world for entities with
 * that tag, so both timers act on placed stands. Chestplates with "infiniteFlight" lore push
 * gliding players, boots with "Lava Walker" lore change gravity over lava, and curse of binding
 * items cannot be dropped.
 */
package com.elnevel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Elytra extends JavaPlugin implements Listener {
	public PlayerMoveEvent e;

	public void onEnable() { // do this when enabled
		PluginManager pm = Bukkit.getPluginManager();

		pm.registerEvents(this, this);

		/*staff thing*/
		ItemStack staff = new ItemStack(Material.STICK);
		// The item gets a gold display name and a plain localized name; onUse matches only the
		// localized name, so renaming the stick in an anvil does not stop it working as a turret.
		ItemMeta im = staff.getItemMeta();
		im.setDisplayName(ChatColor.GOLD + "turret");
		im.setLocalizedName("turret");

		staff.setItemMeta(im);
		// The unsafe variant allows Sharpness 5 on a stick, an item that cannot normally take it.
		staff.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);

		NamespacedKey stafff = new NamespacedKey(this, "turret");
		ShapedRecipe staffR = new ShapedRecipe(stafff, staff);

		// Grid: dispenser top middle, iron block in the center, redstone block bottom middle,
		// smooth stone in both bottom corners; the '#' slots are set to air, meaning empty.
		staffR.shape("#D#", "#I#", "SRS");

		staffR.setIngredient('#', Material.AIR);

		staffR.setIngredient('D', Material.DISPENSER);
		staffR.setIngredient('I', Material.IRON_BLOCK);
		staffR.setIngredient('R', Material.REDSTONE_BLOCK);
		staffR.setIngredient('S', Material.SMOOTH_STONE);

		Bukkit.getServer().addRecipe(staffR);
		//end of staff thing

		new BukkitRunnable() { // runnable
			@Override
			public void run() { // do this every second
				// Runs from the first tick and then every 20 ticks, checking all entities in every
				// loaded world for the "turret" scoreboard tag.
				for (World w : Bukkit.getServer().getWorlds()) {
					for (Entity turret : w.getEntities()) {
						if (turret.getScoreboardTags().contains("turret")) {
							for (Entity ent : turret.getNearbyEntities(5.0D, 5.0D, 5.0D)) {
								if (ent instanceof Monster) {
									Location loc = turret.getLocation();
									// Turns the turret toward the monster by setting its direction
									// to the vector from the turret to the monster.
									turret.teleport(loc.setDirection(ent.getLocation().subtract(loc).toVector()));
									Location loc2 = turret.getLocation();
									loc2.setY(loc2.getY() + 1.0D);
									// The egg spawns one block above the turret's feet so it does
									// not start inside the stand.
									Egg egg = loc2.getWorld().spawn(loc2, Egg.class);
									egg.teleport(loc2);
									egg.setShooter((ProjectileSource) turret);
									Vector direction = turret.getLocation().getDirection();
									int speed = 40;
									// speed / 20 is integer division, 40 / 20 = 2, so the egg
									// flies along the unit look direction scaled to length 2.
									egg.setVelocity(direction.multiply(speed / 20));
								}
							}
						}
					}
				}
			}
		}.runTaskTimer(this, 0L, 20L);
	}

	@EventHandler
	public void toggleElytra(EntityToggleGlideEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player me = (Player) event.getEntity();

		Vector velocity = me.getVelocity();
		Vector Direction = me.getLocation().getDirection();

		// Only a chestplate whose lore has a line exactly equal to "infiniteFlight" triggers the
		// boost.
		ItemStack chest = me.getEquipment().getChestplate();
		if (chest != null && chest.getItemMeta().hasLore()
				&& chest.getItemMeta().getLore().contains("infiniteFlight")) { // if the chestplate says "infiniteFlight"
			int speed = 40;
			// With speed / 20 equal to 2, the current speed is compared with twice the velocity
			// read above, so the check holds whenever that velocity is nonzero; the player is then
			// sent along the look direction at length 2.
			if (me.getVelocity().length() < velocity.multiply(speed / 20).length()) {
				me.setVelocity(Direction.multiply(speed / 20));
			}
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player me = event.getPlayer();
		Location loc1 = me.getLocation();
		if (me.getInventory().getBoots() != null) {
			if (me.getInventory().getBoots().getItemMeta().hasLore()
					&& me.getInventory().getBoots().getItemMeta().getLore().contains("Lava Walker")) {
				if (loc1.getBlock().getType() == Material.LAVA) { //floor is lava, lift player
					loc1.setY(loc1.getY() + 1);
					Location loc2 = me.getLocation();
					// A pitch of -90 points straight up, so the direction is (0, 1, 0) and the
					// velocity becomes (0, 20, 0).
					loc2.setPitch(-90);
					Vector direction = loc2.getDirection();
					int speed = 20;
					direction.multiply(speed);
					me.setVelocity(direction);

				}
				loc1 = me.getLocation();
				// Checks the block just under the player's feet; lava there switches off gravity
				// so the player stays over it.
				loc1.setY(loc1.getY() - 1);
				if (loc1.getBlock().getType() == Material.LAVA) { //floor is lava, turn off gravity
					me.setGravity(false);
				} else { //check for lava again
					// Goes down two more blocks, three below the feet in total; lava there gives
					// slow falling for 100 ticks (5 seconds) at amplifier 1.
					loc1.setY(loc1.getY() - 2);
					if (loc1.getBlock().getType() == Material.LAVA) { // floor is lava, slowfallingify me
						PotionEffect s = new PotionEffect(PotionEffectType.SLOW_FALLING, 100, 1);
						s.apply(me);
					}
					me.setGravity(true);
				}
			} else { //player does not have lava boots
				// Gravity is restored only when boots are worn; with no boots the gravity setting
				// is left unchanged.
				me.setGravity(true);
			}
		}

		// Repeats the infiniteFlight boost on each move while gliding, with the same speed rule as
		// toggleElytra.
		if (me.isGliding()) {

			Vector velocity = me.getVelocity();
			Vector Direction = me.getLocation().getDirection();
			ItemStack chest = me.getEquipment().getChestplate();
			if (chest != null && chest.getItemMeta().hasLore()
					&& chest.getItemMeta().getLore().contains("infiniteFlight")) { // if the chestplate says "infiniteFlight"
				int speed = 40;
				if (me.getVelocity().length() < velocity.multiply(speed / 20).length()) {
					me.setVelocity(Direction.multiply(speed / 20));
				}
			}
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		ItemStack item = event.getItemDrop().getItemStack();
		ItemMeta im = item.getItemMeta();
		//you cant drop bound things
		if (im.hasEnchant(Enchantment.BINDING_CURSE)) {
			// Cancelling the drop keeps the cursed item in the player's inventory.
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onUse(PlayerInteractEvent event) {
		// Both right-click actions are handled, but the null check on the clicked block below
		// means only block clicks place a turret.
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getItem() != null && event.getItem().getItemMeta() != null
					&& event.getItem().getItemMeta().hasLocalizedName()
					&& event.getItem().getItemMeta().getLocalizedName().contains("turret")) {
				// a turret can only be placed on a block
				if (event.getClickedBlock() == null) {
					return;
				}

				Player me = event.getPlayer();
				Location loc = event.getClickedBlock().getLocation();

				// The stand is placed in the block above the clicked one.
				loc.setY(loc.getY() + 1.0D);
				ArmorStand turret = loc.getWorld().spawn(loc, ArmorStand.class);
				// The owner's name is stored as a tag along with "turret", which is what the
				// global timer looks for.
				turret.addScoreboardTag(me.getName());
				turret.addScoreboardTag("turret");
				turret.setCustomName("turret");
				new BukkitRunnable() {
					public void run() {
						// The timer stops itself once the stand is dead, so removed turrets do not
						// keep their task running.
						if (turret.isDead()) {
							this.cancel();
							return;
						}
						for (Entity ent : turret.getNearbyEntities(5.0D, 5.0D, 5.0D)) {
							if (!(ent instanceof Monster)) {
								continue;
							}

							Location loc = turret.getLocation();
							turret.teleport(loc.setDirection(ent.getLocation().subtract(loc).toVector()));

							Location loc2 = turret.getLocation();
							loc2.setY(loc2.getY() + 1.0D);
							Egg egg = loc2.getWorld().spawn(loc2, Egg.class);

							egg.teleport(loc2);
							egg.setShooter(turret);


							Vector direction = turret.getLocation().getDirection();
							int speed = 40;
							egg.setVelocity(direction.multiply(speed / 20));


						}
					}
				}.runTaskTimer(this, 0L, 20L);
			}
		}
	}
}
