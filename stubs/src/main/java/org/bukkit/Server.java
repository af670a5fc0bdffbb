// Stand-in for org.bukkit.Server and a plain Minecraft server: it loads plugins through their plugin.yml,
// keeps the one world, the players, recipes, boss bars and scheduled tasks, runs ticks and routes commands.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface over a running game; here the object itself is the game, and it
 * moves forward only when tick is called.
 */
public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World(this, "world");
    public final List<Player> players = new ArrayList<>();
    public final List<BossBar> bossBars = new ArrayList<>();
    public final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, Object[]> commands = new HashMap<>();
    private final List<Object[]> tasks = new ArrayList<>();
    private long ticks;
    private int lastEntityId;

    public Server(PrintStream out) {
        this.out = out;
        // Each new Server replaces the one Bukkit's static calls reach, where Bukkit refuses to
        // replace a server once it is set.
        Bukkit.server = this;
        Logger root = Logger.getLogger("");
        for (Handler h : root.getHandlers()) root.removeHandler(h);
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) { print("[" + r.getLoggerName() + "] " + r.getMessage()); }

            @Override
            public void flush() { }

            @Override
            public void close() { }
        });
    }

    public void print(String line) { out.println(line); }

    public int nextEntityId() { return ++lastEntityId; }

    /** Loads a plugin jar or classes folder through its plugin.yml and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new java.net.URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(file.getAbsoluteFile().getParentFile(), name), loader);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
        if (declared != null) for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
            String usage = c.getValue() == null ? null : (String) c.getValue().get("usage");
            commands.put(c.getKey().toLowerCase(), new Object[] {plugin, new Command(c.getKey(), usage)});
        }
        pluginManager.addPlugin(plugin);
        print("[Server] Enabling " + name);
        plugin.onEnable();
    }

    /** Runs a player's command through the plugin whose plugin.yml names its label. */
    public void dispatch(Player player, String label, String[] args) {
        Object[] c = commands.get(label.toLowerCase());
        if (c == null) {
            player.sendMessage("Unknown command");
            return;
        }
        Command command = (Command) c[1];
        try {
            // No permission from plugin.yml is checked before onCommand, unlike Bukkit.
            if (!((JavaPlugin) c[0]).onCommand(player, command, label, args) && command.getUsage() != null)
                player.sendMessage(command.getUsage().replace("<command>", label));
        } catch (RuntimeException e) {
            player.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public List<World> getWorlds() { return Collections.singletonList(world); }

    public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }

    /**
     * Only prints the message and returns the player count; unlike Bukkit, no player receives it.
     */
    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    public void schedule(BukkitRunnable task, Plugin plugin, long delay, long period) {
        tasks.add(new Object[] {task, plugin, ticks + Math.max(1, delay), period});
    }

    /** One server tick: the world time goes on, eggs fly, and the tasks that are due run. */
    public void tick() {
        ticks++;
        world.setTime(world.getTime() + 1);
        for (Entity e : world.getEntities()) if (e instanceof Egg) fly((Egg) e);
        for (Object[] t : new ArrayList<>(tasks)) {
            BukkitRunnable task = (BukkitRunnable) t[0];
            if (task.isCancelled() || (long) t[2] > ticks) continue;
            try {
                task.run();
            } catch (RuntimeException e) {
                print("[error] Task of " + ((Plugin) t[1]).getName() + " threw: " + e);
            }
            if ((long) t[3] > 0) t[2] = ticks + (long) t[3];
            else task.cancel();
        }
        tasks.removeIf(t -> ((BukkitRunnable) t[0]).isCancelled());
    }

    /** Moves an egg by its velocity, a quarter block at a time; it breaks at what it reaches. */
    private void fly(Egg egg) {
        Vector v = egg.getVelocity();
        // Velocity is never changed, so an egg flies on in a straight line without the gravity it
        // has in Minecraft.
        int steps = (int) Math.ceil(v.length() / 0.25);
        Location l = egg.getLocation();
        for (int i = 0; i < steps; i++) {
            l.add(v.getX() / steps, v.getY() / steps, v.getZ() / steps);
            egg.teleport(l);
            if (l.getBlock().getType() != Material.AIR) {
                print("egg #" + egg.getEntityId() + " breaks on " + l.getBlock().getType());
                egg.remove();
                return;
            }
            for (Entity e : world.getEntities())
                if (e != egg && e != egg.getShooter() && !(e instanceof Egg) && e.getBoundingBox().contains(l.toVector())) {
                    print("egg #" + egg.getEntityId() + " hits #" + e.getEntityId() + " " + e.getType());
                    egg.remove();
                    return;
                }
        }
    }
}
