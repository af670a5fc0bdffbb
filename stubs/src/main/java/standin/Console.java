// The stand-in server's console (no registry serves a Minecraft server): `java -jar <stand-in jar> PLUGIN...`
// loads each plugin, then reads one action a line from standard input and prints what happens.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public final class Console {
    private final Server server;
    private final World world;
    private Player player;

    private Console(Server server) {
        this.server = server;
        world = server.getWorlds().get(0);
    }

    public static void main(String[] args) throws Exception {
        run(args, System.in, System.out);
    }

    /** Starts a server with the plugins (jars or classes folders holding plugin.yml) and plays the lines. */
    public static void run(String[] plugins, InputStream in, PrintStream out) throws Exception {
        Server server = new Server(out);
        for (String plugin : plugins) server.load(new File(plugin));
        Console console = new Console(server);
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            try {
                console.handle(line);
            } catch (RuntimeException e) {
                out.println("bad line: " + e);
            }
        }
    }

    private void handle(String line) {
        String[] w = line.split(" +");
        String rest = line.substring(w[0].length()).trim();
        if (w[0].startsWith("/")) {
            server.dispatch(player, w[0].substring(1), rest.isEmpty() ? new String[0] : rest.split(" +"));
            return;
        }
        PlayerInventory inv = player == null ? null : player.getInventory();
        switch (w[0]) {
            case "join":
                player = world.spawn(world.getSpawnLocation(), Player.class);
                player.setName(w[1]);
                server.players.add(player);
                call(new PlayerJoinEvent(player));
                break;
            case "chat":
                // Listeners run here on the console thread, ahead of the broadcast, unlike a
                // Bukkit server, which fires player chat off the main thread.
                if (call(new AsyncPlayerChatEvent(player, rest))) server.broadcastMessage("<" + player.getName() + "> " + rest);
                break;
            case "craft":
                Material[] grid = new Material[9];
                for (int i = 0; i < 9; i++) grid[i] = Material.valueOf(w[i + 1]);
                for (Recipe r : server.recipes) if (r instanceof ShapedRecipe && ((ShapedRecipe) r).matches(grid)) {
                    receive(r.getResult());
                    return;
                }
                server.print("no recipe");
                break;
            case "smelt":
                for (Recipe r : server.recipes) if (r instanceof FurnaceRecipe && ((FurnaceRecipe) r).getInput() == Material.valueOf(w[1])) {
                    receive(r.getResult());
                    return;
                }
                server.print("no recipe");
                break;
            case "give":
                give(w, rest);
                break;
            case "right":
            case "left":
                Block block = w.length > 3 ? block(w, 1) : null;
                Action action = Action.valueOf(w[0].toUpperCase() + "_CLICK_" + (block == null ? "AIR" : "BLOCK"));
                call(new PlayerInteractEvent(player, action, inv.getItem(inv.getHeldItemSlot()), block));
                break;
            case "hold":
                inv.setHeldItemSlot(Integer.parseInt(w[1]));
                break;
            case "look":
                Location look = player.getLocation();
                look.setYaw(Float.parseFloat(w[1]));
                look.setPitch(Float.parseFloat(w[2]));
                player.teleport(look);
                break;
            case "move":
                Location from = player.getLocation(), to = at(w, 1);
                to.setYaw(from.getYaw());
                to.setPitch(from.getPitch());
                player.setVelocity(new Vector(to.getX() - from.getX(), to.getY() - from.getY(), to.getZ() - from.getZ()));
                player.teleport(to);
                if (!call(new PlayerMoveEvent(player, from))) player.teleport(from);
                break;
            case "sneak":
                player.setSneaking(w[1].equals("on"));
                break;
            case "glide":
                if (call(new EntityToggleGlideEvent(player))) player.setGliding(w[1].equals("on"));
                break;
            case "drop":
                ItemStack held = inv.getItem(inv.getHeldItemSlot());
                Item drop = new Item();
                drop.setItemStack(held);
                if (held != null && call(new PlayerDropItemEvent(player, drop))) {
                    inv.setItem(inv.getHeldItemSlot(), null);
                    world.spawn(player.getLocation(), Item.class).setItemStack(held);
                }
                break;
            case "put":
                ((Chest) block(w, 1).getState()).getBlockInventory().addItem(inv.getItem(inv.getHeldItemSlot()));
                inv.setItem(inv.getHeldItemSlot(), null);
                break;
            case "open":
                call(new InventoryOpenEvent(player, ((Chest) block(w, 1).getState()).getBlockInventory()));
                break;
            case "setblock":
                Block placed = block(w, 1);
                placed.setType(Material.valueOf(w[4]));
                if (w.length > 5 && w[5].equals("loot")) ((Chest) placed.getState()).setLootTable(new org.bukkit.loot.LootTable() { });
                break;
            case "spawn":
                Entity spawned = world.spawn(at(w, 2), EntityType.valueOf(w[1]).entityClass);
                if (w.length > 5) spawned.setCustomName(w[5]);
                break;
            case "bed":
                player.setBedSpawnLocation(at(w, 1));
                break;
            case "time":
                world.setTime(Long.parseLong(w[1]));
                break;
            case "weather":
                world.setStorm(!w[1].equals("clear"));
                world.setThundering(w[1].equals("thunder"));
                world.setWeatherDuration(w.length > 2 ? Integer.parseInt(w[2]) : 0);
                break;
            case "tick":
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
                break;
            case "player":
                server.print(player.describe());
                break;
            case "entities":
                for (Entity e : world.getEntities()) server.print(e.describe());
                break;
            case "block":
                Block b = block(w, 1);
                StringBuilder s = new StringBuilder(b.getType() + (b.isPowered() ? " powered" : ""));
                if (b.getState() instanceof Chest) {
                    org.bukkit.inventory.Inventory chest = ((Chest) b.getState()).getBlockInventory();
                    for (int i = 0; i < chest.getSize(); i++) if (chest.getItem(i) != null) s.append("\n  slot ").append(i).append(": ").append(chest.getItem(i));
                }
                server.print(s.toString());
                break;
            default:
                server.print("unknown line: " + w[0]);
        }
    }

    /** `give SLOT M [N] [loc=NAME] [enchant=NAME] [lore=LINE|LINE...]` */
    private void give(String[] w, String rest) {
        ItemStack item = new ItemStack(Material.valueOf(w[2]), w.length > 3 && w[3].matches("\\d+") ? Integer.parseInt(w[3]) : 1);
        ItemMeta meta = item.getItemMeta();
        for (String word : w) {
            if (word.startsWith("loc=")) meta.setLocalizedName(word.substring(4));
            if (word.startsWith("enchant=")) meta.addEnchant(Enchantment.valueOf(word.substring(8)), 1, true);
        }
        int lore = rest.indexOf("lore=");
        if (lore >= 0) meta.setLore(Arrays.asList(rest.substring(lore + 5).split("\\|")));
        item.setItemMeta(meta);
        PlayerInventory inv = player.getInventory();
        int slot = Arrays.asList("feet", "legs", "chest", "head", "offhand").indexOf(w[1]);
        inv.setItem(w[1].equals("hand") ? inv.getHeldItemSlot() : w[1].equals("inv") ? inv.firstEmpty() : 36 + slot, item);
        server.print(player.getName() + " gets " + item);
    }

    /** A crafted or smelted result goes into the held slot if empty, else the first free slot. */
    private void receive(ItemStack item) {
        PlayerInventory inv = player.getInventory();
        inv.setItem(inv.getItem(inv.getHeldItemSlot()) == null ? inv.getHeldItemSlot() : inv.firstEmpty(), item);
        server.print(player.getName() + " gets " + item);
    }

    private boolean call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) server.print("cancelled " + event.getClass().getSimpleName());
        return !event.isCancelled();
    }

    private Location at(String[] w, int i) {
        return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]), 0, 0);
    }

    private Block block(String[] w, int i) { return at(w, i).getBlock(); }
}
