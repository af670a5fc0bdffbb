/*
 * Adds three crafted gadgets to the server and drives them from one repeating task and several
 * event handlers. onEnable registers the listener, adds shaped recipes for a "turret" stick, a
 * "watch" clock and a "detonator" torch, and starts a timer every 5 ticks that fills a boss bar
 * from the first world's time, makes turret-tagged entities shoot eggs at monsters, and shows
 * watch holders a compass title and a real-clock action bar. The handlers recognise items only by
 * the localized names set in onEnable, so renaming those strings breaks every later check. Other
 * handlers boost gliders wearing an "infiniteFlight" chestplate, hold players up on lava with
 * "Lava Walker" boots, rewrite watch lore with location data, block dropping cursed items, place
 * turret stands, pulse redstone through the detonator and answer chat aimed at an entity named
 * alexa.
 */
package com.elnevel;

import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Powerable;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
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
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Elytra extends JavaPlugin implements Listener{
/**
 * Speed factor shared by toggleElytra and onPlayerMove; both divide it by 20.0, so the default 20
 * gives a multiplier of 1.0 on the unit look vector, and 40 would give 2.0.
 */
public static int flightSpeed;
public PlayerMoveEvent e;
/**
 * Created in onEnable; the timer adds players holding a watch and removes everyone else, so only
 * watch holders see it.
 */
public BossBar timeBar=null;
	public void onEnable(){
		FileConfiguration config=getConfig();
		// addDefault makes getInt below return 20 when config.yml has no speed key;
		// saveDefaultConfig then writes the bundled config file if none exists yet.
		config.addDefault("speed", 20);
		flightSpeed = config.getInt("speed");
		saveDefaultConfig();
		
			PluginManager pm=Bukkit.getPluginManager();
			pm.registerEvents(this, this); //register events passes 'this' so that pm knows where to recieve events from
                ItemStack staff=new ItemStack(Material.STICK);//create the item
                ItemMeta im=staff.getItemMeta();//create ItemMeta object (can use to edit item names etc)
                im.setDisplayName(ChatColor.GOLD+"turret");//set the name of the item
                // Every handler matches items with contains on this localized name, so any item
                // whose localized name includes "turret" is treated as a turret.
                im.setLocalizedName("turret");//set the string that will be used to identify item
                staff.setItemMeta(im);//set the itemmeta(used to update item)
                // The unsafe variant is needed because Sharpness would normally be rejected on a
                // stick.
                staff.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);//add enchantment to item
                NamespacedKey stafff=new NamespacedKey(this, "turret");//create namespacedkey for recipe
                ShapedRecipe staffR=new ShapedRecipe(stafff, staff);//initiates the recipe with a namespacedkey and the item
                staffR.shape("#D#","#I#","SRS");//creates the shape of the crafting grid from three rows of three characters
                // The '#' cells are mapped to AIR, so only the dispenser, iron, redstone and
                // smooth stone cells carry real ingredients.
                staffR.setIngredient('#', Material.AIR);//setting characters to represent certain ingredients
                staffR.setIngredient('D', Material.DISPENSER);
                staffR.setIngredient('I', Material.IRON_BLOCK);
                staffR.setIngredient('R', Material.REDSTONE_BLOCK);
                staffR.setIngredient('S', Material.SMOOTH_STONE);
                Bukkit.getServer().addRecipe(staffR);
                ItemStack watch=new ItemStack(Material.CLOCK);//create the item
                ItemMeta im2=watch.getItemMeta();//create ItemMeta object (can use to edit item names etc)
                im2.setLocalizedName("watch");//set the string that will be used to identify item
                im2.setDisplayName("Smart Watch");//set name of the item
                // Custom model data 1 lets a resource pack give this clock its own model without
                // changing the base material.
                im2.setCustomModelData(1);
                watch.setItemMeta(im2);//set the itemmeta(used to update item)
                NamespacedKey watchh=new NamespacedKey(this, "watch");//create namespacedkey for recipe
                ShapedRecipe watchR=new ShapedRecipe(watchh, watch);//initiates the recipe with a namespacedkey and the item
                watchR.shape("###","LCL","###");//creates the shape of the crafting grid from three rows of three characters
                watchR.setIngredient('#', Material.AIR);//setting characters to represent certain ingredients
                watchR.setIngredient('L', Material.IRON_BLOCK);
                watchR.setIngredient('C', Material.CLOCK);
                Bukkit.getServer().addRecipe(watchR);
                ItemStack detonator=new ItemStack(Material.REDSTONE_TORCH);//create the item
                ItemMeta im3=detonator.getItemMeta();//create ItemMeta object (can use to edit item names etc)
                im3.setLocalizedName("detonator");//set the string that will be used to identify item
                im3.setDisplayName("detonator");//set name of the item
                im3.setCustomModelData(1);
                im3.setLore(Arrays.asList("SHIFT CLICK TO SET LOCATION(e.g Lever) CLICK TO USE"));
                detonator.setItemMeta(im3);//set the itemmeta(used to update item)
                NamespacedKey detonatorr=new NamespacedKey(this, "detonator");//create namespacedkey for recipe
                ShapedRecipe detonatorR=new ShapedRecipe(detonatorr, detonator);//initiates the recipe with a namespacedkey and the item
                // '#' has no ingredient set here, so those two top cells are left out of the
                // recipe.
                detonatorR.shape("#R#","EIE","SSS");//creates the shape of the crafting grid from three rows of three characters
                detonatorR.setIngredient('I', Material.IRON_BLOCK);//setting characters to represent certain ingredients
                detonatorR.setIngredient('R', Material.REDSTONE_TORCH);
                detonatorR.setIngredient('E', Material.ENDER_EYE);
                detonatorR.setIngredient('S', Material.SMOOTH_STONE);
                Bukkit.getServer().addRecipe(detonatorR);
                // The title uses the first loaded world, the same world whose time the timer
                // reads.
                timeBar = Bukkit.createBossBar("TIME of "+Bukkit.getWorlds().get(0).getName()+": ", BarColor.BLUE, BarStyle.SOLID, BarFlag.PLAY_BOSS_MUSIC);
                // Runs on the main thread from tick 0 and then every 5 ticks, so all world and
                // entity access below happens synchronously.
                new BukkitRunnable(){
                        public void run(){
                        	// World time runs from 0 to 23999; the integer division is below 1
                        	// only for the first 12000 ticks, so, for example, time 6000 gives
                        	// progress 0.5 and any time from 12000 on shows a full bar, which
                        	// keeps setProgress within its allowed 0 to 1 range.
                        	if(Bukkit.getServer().getWorlds().get(0).getTime()/12000<1){
                        		timeBar.setProgress(Bukkit.getWorlds().get(0).getTime()/12000.0f);
                        	}else{
                        		timeBar.setProgress(1.0);
                        	}
                        	timeBar.setVisible(true);
                            // Scans every entity in every world on each run, serving both turret
                            // shooting and watch display in one pass.
                            for(World w: Bukkit.getServer().getWorlds()){
                            	 for(Entity turret: w.getEntities()){
                                     // Stands placed in onUse carry this tag and also have their
                                     // own one-second timer, so this loop adds shots to the ones
                                     // that timer already fires.
                                     if(turret.getScoreboardTags().contains("turret")){
                                     	// The box reaches 5 blocks on each axis from the turret,
                                     	// and one egg is fired for each monster found there.
                                     	for(Entity ent: turret.getNearbyEntities(5, 5, 5)){
                                     	     if(ent instanceof Monster){
                                     	          Location loc=turret.getLocation();
                                     	          // setDirection turns the vector from turret to
                                     	          // target into yaw and pitch and returns the same
                                     	          // Location, so the teleport only turns the turret in
                                     	          // place to face the monster.
                                     	          turret.teleport(loc.setDirection(ent.getLocation().subtract(loc).toVector()));
                                     	          Location loc2=turret.getLocation();
                                     	          // The egg starts one block above the turret's feet
                                     	          // so that it leaves from head height.
                                     	          loc2.setY(loc2.getY()+1);
                                     	          Egg egg=loc2.getWorld().spawn(loc2, Egg.class);
                                     	          egg.teleport(loc2);
                                     	          // The cast needs the tagged entity to be a
                                     	          // ProjectileSource, such as a living entity like the
                                     	          // armor stand placed in onUse.
                                     	          egg.setShooter((ProjectileSource) turret);
                                     	          Vector direction=turret.getLocation().getDirection();
                                     	          int speed= 40;
                                     	          // speed/20 is integer division, 40/20 = 2, so the
                                     	          // unit look vector is scaled to 2 blocks per tick.
                                     	          egg.setVelocity(direction.multiply(speed/20));
                                     	     }
                                     	}
                                     }
                                     // Players are found in the same entity scan; a player whose
                                     // main hand or off hand holds an item with a localized name
                                     // containing "watch" gets the compass and time, and any other
                                     // player is removed from the boss bar.
                                     if(turret instanceof Player){
                                    	 Player me=(Player) turret;
                                    	 if((me.getItemInHand().getItemMeta()!=null &&me.getItemInHand().getItemMeta().getLocalizedName().contains("watch"))||(me.getInventory().getItemInOffHand().getItemMeta()!=null&&me.getInventory().getItemInOffHand().getItemMeta().getLocalizedName().contains("watch"))){
                                    		 Location loc=me.getLocation();
                                             // Uses the server machine's clock, not the in-game
                                             // time that drives the boss bar.
                                             LocalDateTime now= LocalDateTime.now();
                                             int hour=now.get(ChronoField.HOUR_OF_DAY);
                                             int minute=now.get(ChronoField.MINUTE_OF_HOUR);
                                             int month=now.get(ChronoField.MONTH_OF_YEAR);
                                             int day=now.get(ChronoField.DAY_OF_MONTH);
                                             int year=now.get(ChronoField.YEAR);
                                             String compass="";
                                             // loc3 refers to the same Location object as loc, so
                                             // setDirection below also rewrites loc's yaw; loc is
                                             // re-read from the player at 162 for that reason.
                                             Location loc3=loc;
                                             if( loc3.getWorld()!=loc.getWorld()){
                                            	 if(me.getBedSpawnLocation()!=null) {
                                            		 loc3.setDirection(me.getBedSpawnLocation().subtract(loc3).toVector());
                                            	 }else {
                                            		 loc3.setDirection(Bukkit.getWorlds().get(0).getSpawnLocation().subtract(loc3).toVector()); 
                                            	 }
                                             }else {
                                            	 // Points loc3 at the spawn point of the player's
                                            	 // current world so its yaw becomes the bearing to
                                            	 // spawn.
                                            	 loc3.setDirection(loc.getWorld().getSpawnLocation().subtract(loc3).toVector());
                                             }
                                             // setDirection gives a yaw between 0 and 360; the
                                             // cast truncates, for example 123.7 becomes 123, so
                                             // the gold marker appears at the strip position that
                                             // equals that whole degree.
                                             int BedLoc=(int) loc3.getYaw();
                                             loc=me.getLocation();
                                             // Minecraft yaw puts south at 0, west at 90, north at
                                             // 180 and east at 270, or -90 when written negative;
                                             // the branches below test both forms because the
                                             // player's yaw can be negative.
                                             float yaw=Math.round(loc.getYaw());
                                             //builds a compass strip covering 12 degrees on each side of the player's yaw
                                             for(int ii=(int) (yaw-12);ii<yaw+12;ii++){
                                                    // Each pass adds one character for one degree, so 24
                                                    // characters cover yaw-12 up to yaw+11; for example
                                                    // yaw 100 runs from 88 to 111 and shows a green W at
                                                    // 90.
                                                    int i=ii;
                                                    // 0 and 360 both mean south, so they skip the other
                                                    // letters and are drawn as an aqua S below.
                                                    if(i!=0&&i!=360){
                                                           if(i==270||i==-90){
                                                                  compass+=ChatColor.BLUE+"E"+ChatColor.RESET;
                                                           }else if(i==180||i==-180){
                                                                  compass+=ChatColor.RED+"N"+ChatColor.RESET;
                                                           }else if(i==90||i==-270){
                                                                  compass+=ChatColor.GREEN+"W"+ChatColor.RESET;
                                                           }else if(i==BedLoc){
                                                        	  compass+=ChatColor.GOLD+"!"+ChatColor.RESET;
                                                           }else{
                                                        	   compass+="!";
                                                           }
                                                           if(i>360){
                                                        	   i=0;
                                                           }
                                                    }else{
                                                           compass+=ChatColor.AQUA+"S"+ChatColor.RESET;
                                                    }
                                             }
                                             // Appends the rounded yaw as a number after the
                                             // strip, for example "|100.0".
                                             compass+="|"+ String.valueOf(yaw);
                                             // The subtitle stays for 20 ticks with no fade, and
                                             // the timer redraws it every 5 ticks, so it stays on
                                             // screen while the watch is held.
                                             me.sendTitle("", compass, 0, 20, 0);
                                             // Fields are printed without zero padding, so 9:05 on
                                             // the 3rd of July shows as "TIME: 9:5 DATE:3/7/…"
                                             // followed by the year.
                                             String time="TIME: "+String.valueOf(hour)+":"+String.valueOf(minute)+" DATE:"+String.valueOf(day)+"/"+String.valueOf(month)+"/"+String.valueOf(year);
                                             timeBar.addPlayer(me);
                                             // Sent as an action bar message so it appears above
                                             // the hotbar instead of in chat.
                                             BaseComponent component=new TextComponent(time);
                                             me.spigot().sendMessage(ChatMessageType.ACTION_BAR, component );
                                    	 }else{
                                    		 timeBar.removePlayer(me);
                                    	 }
                                     }
                                     }
                            }
                          
                  }
          }.runTaskTimer(this, 0,5);
	}
	/**
	 * Runs when an entity starts or stops gliding and treats the entity as a player. y and
	 * Direction are two separate vectors from getDirection because multiply changes its vector in
	 * place: y is used up by the speed threshold and Direction supplies the new velocity. With
	 * flightSpeed 20 the threshold is 1.0, so a player moving at 0.6 with the "infiniteFlight"
	 * lore chestplate is set to 1.0 along the look direction, while a faster player is left alone.
	 */
	@EventHandler
	public void toggleElytra(EntityToggleGlideEvent e) {
		Player me=(Player) e.getEntity();
		Vector y=me.getLocation().getDirection();
		Vector Direction=me.getLocation().getDirection();
		if(me.getEquipment().getChestplate().getItemMeta().hasLore()&&me.getEquipment().getChestplate().getItemMeta().getLore().contains("infiniteFlight")&&me.getVelocity().length()<y.multiply(flightSpeed/20.0).length()) {
			me.setVelocity(Direction.multiply(flightSpeed/20.0));
		}
	}
	/**
	 * Runs on every move of a player and handles three things in order: Lava Walker boots, keeping
	 * infiniteFlight gliders at speed, and refreshing the lore of every watch in the inventory
	 * with the position the player moved from.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player me=event.getPlayer();
		Location loc=event.getFrom();
		Location loc2=me.getLocation();
		// The gravity handling below runs only while the player wears boots; with no boots,
		// gravity is left in whatever state it was last set to.
		if(me.getInventory().getBoots()!=null) {
			if(me.getInventory().getBoots().getItemMeta().hasLore()&&me.getInventory().getBoots().getItemMeta().getLore().contains("Lava Walker")) {
				// Standing inside lava launches the player upward: pitch -90 points the look
				// vector straight up, and multiplying by 20 gives a strong upward velocity.
				if(loc2.getBlock().getType()==Material.LAVA) {
					loc2.setY(loc2.getY()+1);
					Location loc3=me.getLocation();
					loc3.setPitch(-90.0f);
					Vector y=loc3.getDirection();
					y.multiply(20);
					me.setVelocity(y);
				}
				// The block one below the feet is tested first; lava there turns gravity off so
				// the player stays on the lava surface.
				loc2=me.getLocation();
				loc2.setY(loc2.getY()-1);
				if(loc2.getBlock().getType()==Material.LAVA) {
					me.setGravity(false);
				}else {
					// Combined with the earlier -1 this checks the block three below the feet;
					// lava there gives Slow Falling II for 100 ticks (5 seconds) so the player
					// lands softly.
					loc2.setY(loc2.getY()-2);
					if(loc2.getBlock().getType()==Material.LAVA) {
						PotionEffect s=new PotionEffect(PotionEffectType.SLOW_FALLING, 100, 1);
						s.apply(me);
					}
					me.setGravity(true);
				}
			}else {
				// Boots without the "Lava Walker" lore turn gravity back on, so switching boots
				// while over lava does not leave the player floating.
				me.setGravity(true);
			}
		}
		// Repeats the toggleElytra boost on each move while gliding, so the speed is held for the
		// whole flight and not only at takeoff; the two vectors are kept separate for the same
		// reason.
		if(me.isGliding()) {
			Vector y=me.getLocation().getDirection();
			Vector Direction=me.getLocation().getDirection();
			if(me.getEquipment().getChestplate().getItemMeta().hasLore()&&me.getEquipment().getChestplate().getItemMeta().getLore().contains("infiniteFlight")&&me.getVelocity().length()<y.multiply(flightSpeed/20.0).length()) {
				me.setVelocity(Direction.multiply(flightSpeed/20.0));
			}
		}
        // Checks every slot, so each watch anywhere in the inventory is rewritten, not only the
        // one held.
        for(int i=0; i < me.getInventory().getSize(); i++) {
                ItemStack item=me.getInventory().getItem(i);
                // Empty slots and items with no localized name are skipped.
                if(item==null||item.getItemMeta().getLocalizedName()==null) {
                }else if(item.getItemMeta().getLocalizedName().contains("watch")){
                 // Uses event.getFrom(), the position before this move, so the lore lags one move
                 // behind the player.
                 Biome b=loc.getBlock().getBiome();
                 String world=loc.getWorld().getName();
                 String x=String.valueOf(loc.getX());
                 String y3=String.valueOf(loc.getY());
                 String z=String.valueOf(loc.getZ());
                 String biome=String.valueOf(b);
                 biome.toLowerCase();
                 StringUtils.remove(biome, "_");
                 StringUtils.capitaliseAllWords(biome);
                 List<String> text=new ArrayList<String>();
                 text.add(event.getPlayer().getName()+": "+ "World:"+world);
                 text.add("X: "+x+"Y: "+y3+" Z:"+z);
                 text.add("Biome:"+biome);
                 String entities="Nearby";
                 // Only living entities within 5 blocks are listed, and entities is reset for each
                 // one, so every entity gets its own lore line such as "ZOMBIE :Bob , ".
                 for(Entity ent: event.getPlayer().getNearbyEntities(5, 5, 5)) {
                	 if(ent instanceof LivingEntity) {
	                	 entities=String.valueOf(ent.getType());
	                	 if(ent.getCustomName()!=null) {
	                		 entities+=" :"+String.valueOf(ent.getCustomName());
	                	 }
	                	 entities+=" , ";
	                     text.add(entities);
                	 }
                 }
                 ItemMeta im=item.getItemMeta();
                 im.setLore(text);
                 item.setItemMeta(im);
                 // Resends the inventory to the client so the new lore is shown straight away.
                 me.updateInventory();
                }
        }
	}
	/**
	 * Cancelling the drop keeps any item with Curse of Binding in the player's inventory.
	 */
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
			ItemStack i=e.getItemDrop().getItemStack();
			ItemMeta im=i.getItemMeta();
			if(im.hasEnchant(Enchantment.BINDING_CURSE)) {
				e.setCancelled(true);
			}
	}
	/**
	 * Right-clicks are split by item: a turret-named item placed against a block spawns a shooting
	 * armor stand, and a detonator-named item either stores a target block (while sneaking) or
	 * powers the stored block for 5 seconds.
	 */
	@EventHandler
	public void onUse(PlayerInteractEvent e) {
			// Needing a clicked block means right-clicks in the air, where Bukkit reports no
			// block, never place a turret.
			if((e.getAction()==Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK)
					&&e.getItem()!=null&&e.getClickedBlock()!=null&&e.getItem().getItemMeta().getLocalizedName().contains("turret")){
				  Player me=e.getPlayer();
               Location loc=e.getClickedBlock().getLocation();
               // The stand appears on top of the clicked block, one block above its position.
               loc.setY(loc.getY()+1);
               ArmorStand turret=loc.getWorld().spawn(loc, ArmorStand.class);
               // The placing player's name is stored as a scoreboard tag next to the "turret" tag
               // that the global timer looks for.
               turret.addScoreboardTag(me.getName());
               turret.addScoreboardTag("turret");
               turret.setCustomName("turret");
               // Each placed stand gets its own timer, every 20 ticks (1 second), which stops
               // itself once the stand is dead so no task stays behind after the stand is
               // destroyed.
               new BukkitRunnable(){
                       public void run(){
                              if(turret.isDead()){
                                      this.cancel();
                                      return;
                              }
                              for(Entity ent: turret.getNearbyEntities(5, 5, 5)){
                                      // Anything that is not a Monster, including players and
                                      // animals, is passed over.
                                      if(!(ent instanceof Monster)){
                                              continue;
                                      }
	                              Location loc=turret.getLocation();
	                              // Turns the stand to face the monster before firing, so its look
	                              // direction becomes the egg's direction.
	                              turret.teleport(loc.setDirection(ent.getLocation().subtract(loc).toVector()));
	                              Location loc2=turret.getLocation();
	                              loc2.add(0, 1, 0);
	                              Egg egg=loc2.getWorld().spawn(loc2, Egg.class);
	                              egg.teleport(loc2);
	                              // No cast is needed here because ArmorStand is a LivingEntity
	                              // and so already a ProjectileSource.
	                              egg.setShooter(turret);
	                              Vector direction=turret.getLocation().getDirection();
	                              int speed= 40;
	                              // As in the global timer, 40/20 gives 2, so the egg travels at 2
	                              // blocks per tick.
	                              egg.setVelocity(direction.multiply(speed/20));
                              }
                      }
              }.runTaskTimer(this, 0, 20);
			}else if((e.getAction()==Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK)
			&&e.getItem()!=null&&e.getItem().getItemMeta()!=null
			&&e.getItem().getItemMeta().getLocalizedName().contains("detonator")){
				// Cancelling stops the redstone torch from being placed or used as a normal block
				// when the detonator is clicked.
				e.setCancelled(true);
				if(e.getItem().getItemMeta().hasLore()){
					String location=e.getItem().getItemMeta().getLore().get(0);
					Location loc=e.getPlayer().getLocation();
					if(e.getPlayer().isSneaking()) {
						// Sneaking with no block clicked does nothing, so a target can only be set
						// by sneaking and clicking a block.
						if(e.getClickedBlock()==null) return;
                        Location loc2=e.getClickedBlock().getLocation();
                        ItemMeta im4=e.getItem().getItemMeta();
                        List<String> lore=im4.getLore();
                        // Stores "x,y,z,world", for example a lever at 10, 64, -3 in "world" gives
                        // "10.0,64.0,-3.0,world", which the non-sneaking branch splits back into
                        // four parts.
                        lore.set(0,String.valueOf(loc2.getX())+","+String.valueOf(loc2.getY())+","+String.valueOf(loc2.getZ())+","+loc2.getWorld().getName());
                        im4.setLore(lore);
                        e.getItem().setItemMeta(im4);
                        e.getPlayer().updateInventory();
					}else if(location.split(",").length==4) {
						 String[] ee=location.split(",");
						 loc.setX(Double.valueOf(ee[0]));
						 loc.setY(Double.valueOf(ee[1]));
						 loc.setZ(Double.valueOf(ee[2]));
						 loc.setWorld(Bukkit.getWorld(ee[3]));
	                     BlockData data=loc.getBlock().getBlockData();
	                     // Blocks that cannot be powered, such as plain stone, end the action
	                     // without any change.
	                     if(!(data instanceof Powerable)) return;
	                     Powerable power=(Powerable) data;
	                     power.setPowered(true);
	                     loc.getBlock().setBlockData(power);
	                     // The same Powerable data object is switched off and written back 100
	                     // ticks (5 seconds) later, so a lever or button is released
	                     // automatically.
	                     new BukkitRunnable(){
	                    	 public void run() {
	                    		 power.setPowered(false);
	                    		
	                             loc.getBlock().setBlockData(power);
	                    	 } 
	                     }.runTaskLater(this, 100);
					}   
					
				}
			}
		
	}
	/**
	 * Chat events arrive off the main thread, so the reply work is scheduled with runTask to run
	 * on the main thread on the next tick before it touches the world. Each entity within 20
	 * blocks whose custom name contains "alexa" answers separately, and every match is a
	 * case-sensitive substring test on the whole message, with replies broadcast to the whole
	 * server.
	 */
	@EventHandler
	public void onSpeak(AsyncPlayerChatEvent event){
	      if(event.getMessage().contains("alexa")){
	              new BukkitRunnable(){
	                      public void run(){
	                              Player me=event.getPlayer();
	                              Location loc=me.getLocation();
	                              for(Entity ent: me.getNearbyEntities(20, 20, 20)){
	                                      if(ent.getCustomName()!=null&&ent.getCustomName().contains("alexa")){
	                                              if(ent.getCustomName().contains("alexa")){
	                                                      // The block at the named entity becomes a soul
	                                                      // lantern as a sign that it is answering.
	                                                      ent.getLocation().getBlock().setType(Material.SOUL_LANTERN);
	                                              }
	                                              // A question needs "what" together with a keyword;
	                                              // the time reply gives the world's tick count, not
	                                              // clock hours.
	                                              if(event.getMessage().contains(("what"))){
	                                                      if(event.getMessage().contains("time")){
	                                                              long time=loc.getWorld().getTime();
	                                                              Bukkit.getServer().broadcastMessage("[Alexa] the time is "+time);
	                                                      }
	                                                      // The keyword is matched with this exact spelling,
	                                                      // so a message spelled "temperature" gets no
	                                                      // temperature reply.
	                                                      if(event.getMessage().contains("temprature")){
	                                                              double temp=loc.getBlock().getTemperature();
	                                                              String tempp=String.valueOf(temp);
	                                                              Bukkit.getServer().broadcastMessage("[Alexa] the temprature is"+tempp);
	                                                      }else if(event.getMessage().contains("weather")){
	                                                              if(loc.getWorld().hasStorm()){
	                                                                      // The weather duration is a count of ticks, and it
	                                                                      // is printed straight after the text with no space.
	                                                                      int weather=loc.getWorld().getWeatherDuration();
	                                                                      if(loc.getWorld().isThundering()){
	                                                                              Bukkit.getServer().broadcastMessage("[Alexa] It is thundering and the thunder is expected to clear in"+weather);
	                                                                      }else{
	                                                                              Bukkit.getServer().broadcastMessage("[Alexa] It is raining and the rain is expected to clear up by"+weather);
	                                                                      }
	                                                              }else{
	                                                                      Bukkit.getServer().broadcastMessage("[Alexa] It is currently sunny");
	                                                              }
	                                                      }
	                                              }
	                                              if(event.getMessage().contains("raise")&&event.getMessage().contains("defcon")){
	                                                      // The level is the message's last character, so
	                                                      // "alexa raise defcon 3" gives 3; a non-digit last
	                                                      // character gives -1 from getNumericValue.
	                                                      char defcon=event.getMessage().charAt(event.getMessage().length()-1);
	                                                      int Defcon=Character.getNumericValue(defcon);
	                                                      Scoreboard board=Bukkit.getScoreboardManager().getNewScoreboard();
	                                                      board.registerNewObjective("Defcon", "dummy");
	                                                      Objective objective=board.getObjective("Defcon");
	                                                      objective.getScore(me);
	                                                      objective.getScore(me).setScore(Defcon);
	                                                      // 5 is the level the request is compared with:
	                                                      // asking for 7 broadcasts "raising", and asking for
	                                                      // 3 broadcasts "lowering".
	                                                      int defconn=5;
	                                                      if(me.getScoreboardTags().isEmpty()){
	                                                              if(me.getScoreboardTags().toString().contains("Defcon:")){
	                                                                      String tags=me.getScoreboardTags().toString();
	                                                                      StringUtils.remove(tags, "Defcon:");
	                                                                      defconn=Integer.valueOf(tags);
	                                                                      me.removeScoreboardTag(tags);
	                                                              }
	                                                              // A player with no scoreboard tags is given the tag
	                                                              // "Defcon:5".
	                                                              String Defcon2="Defcon:"+String.valueOf(defconn);
	                                                              me.addScoreboardTag(Defcon2);
	                                                      }
	                                                      if(Defcon>defconn){
	                                                              Bukkit.getServer().broadcastMessage("raising defcon to "+defcon);
	                                                      }else{
	                                                              Bukkit.getServer().broadcastMessage("lowering defcon to "+defcon);
	                                                      }
	                                              }
	                                              
	                                              // Both are substring tests, so "alexa where am i"
	                                              // matches, as does any message containing both
	                                              // letter groups.
	                                              if(event.getMessage().contains("am")&&event.getMessage().contains("i")){
	                                                      Biome b=loc.getBlock().getBiome();
	                                                      String world=loc.getWorld().getName();
	                                                      String x=String.valueOf(loc.getX());
	                                                      String y=String.valueOf(loc.getY());
	                                                      String z=String.valueOf(loc.getZ());
	                                                      String biome=String.valueOf(b);
	                                                      biome.toLowerCase();
	                                                      StringUtils.remove(biome, "_");
	                                                      StringUtils.capitaliseAllWords(biome);
	                                                      // Standing at or above the highest solid block at
	                                                      // this column adds a "roof" reply before the
	                                                      // location message.
	                                                      if(loc.getY()>=loc.getWorld().getHighestBlockYAt(loc)){
	                                                              Bukkit.getServer().broadcastMessage("[Alexa] you are on the roof");
	                                                      }
	                                                      // The three coordinates are joined without
	                                                      // separators, for example "12.564.0-3.2".
	                                                      Bukkit.getServer().broadcastMessage("you are on the planet "+world+" in the biome "+biome+ " at the coordinates"+x+y+z);
	                                                      
	                                              }
	                                              if(event.getMessage().contains("tell")&&event.getMessage().contains("joke")){
	                                                      Bukkit.getServer().broadcastMessage("[Alexa] Sorry my creators were German");
	                                              }
	                                              // Walks the message and keeps digits and + - * in
	                                              // order; at the '+' the digits so far are copied to
	                                              // number2. For "alexa 12+30", number2 is "12" and
	                                              // number is "12+30", so substring(3) is "30" and
	                                              // "[Alexa]12+30=42" is broadcast.
	                                              if(event.getMessage().contains("+")){
	                                                      int i=0;
	                                                      int ii=0;
	                                                      String number="";
	                                                      String number2="";
	                                                      for(char c2: event.getMessage().toCharArray()){
	                                                              i++;
	                                                              if(c2=='+'){
	                                                                      number2=number;
	                                                              }
	                                                              if(Character.isDigit(c2)||c2=='+'||c2=='-'||c2=='*'){
	                                                                      ii=i;
	                                                                      number+=c2;
	                                                              }
	                                                      }
	                                                      Bukkit.getServer().broadcastMessage("[Alexa]"+number+"="+(Integer.valueOf(number2)+Integer.valueOf(number.substring(number2.length()+1))));
	                                              }
	                                              if(event.getMessage().contains("by")){
	                                                      // Any message containing "by" turns the block at the
	                                                      // entity into a normal lantern, replacing the soul
	                                                      // lantern set above.
	                                                      ent.getLocation().getBlock().setType(Material.LANTERN);
	                                              }
	                                      }
	                              }
	                      }
	              }.runTask(this);
	      }
	}
	/**
	 * Whenever any inventory is opened, such as a chest or the player's own, each watch inside it
	 * has its lore rewritten with the opener's current position. Unlike onPlayerMove, X and Z are
	 * rounded, every nearby entity is counted rather than only living ones, and all of them go on
	 * a single line such as "NearbyZOMBIE , PIG :Bob , ".
	 */
	@EventHandler
	public void onOpen(InventoryOpenEvent e){
	        for(int i=0; i < e.getInventory().getSize(); i++) {
	                ItemStack item=e.getInventory().getItem(i);
	                if(item!=null&&item.getItemMeta().getLocalizedName().contains("watch")){
	                 Location loc=e.getPlayer().getLocation();
	                 Biome b=loc.getBlock().getBiome();
	                 String world=loc.getWorld().getName();
	                 String x=String.valueOf(Math.round(loc.getX()));
	                 String y=String.valueOf(loc.getY());
	                 String z=String.valueOf(Math.round(loc.getZ()));
	                 String biome=String.valueOf(b);
	                 biome.toLowerCase();
	                 StringUtils.remove(biome, "_");
	                 StringUtils.capitaliseAllWords(biome);
	                 List<String> text=new ArrayList<String>();
	                 text.add(e.getPlayer().getName()+": "+ "World:"+world);
	                 text.add("X: "+x+"Y: "+y+" Z:"+z);
	                 text.add("Biome:"+biome);
	                 String entities="Nearby";
	                 for(Entity ent: e.getPlayer().getNearbyEntities(5, 5, 5)) {
	                	 entities+=String.valueOf(ent.getType());
	                	 if(ent.getCustomName()!=null) {
	                		 entities+=" :"+String.valueOf(ent.getCustomName());
	                	 }
	                	 entities+=" , ";
	                 }
                     // Adds the accumulated nearby list once, after the loop, as one lore line.
                     text.add(entities);
	                 ItemMeta im=item.getItemMeta();
	                 im.setLore(text);
	                 item.setItemMeta(im);
	                 // The opener is cast to Player so updateInventory can resend the new lore to
	                 // that client.
	                 Player me=(Player) e.getPlayer();
	                 me.updateInventory();
	                }
	        }
	}	
}
