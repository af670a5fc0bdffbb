/*
 * Handles three player commands in one onCommand method, branching on the typed label: "ce help"
 * prints a help listing, "wolf" spawns wolves at the sender's location, and "gm" only replies with
 * a notice. Every branch requires the sender to be a Player, and anything unmatched falls through
 * to the final false.
 */
package com.elnevel;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin
{

	public static final Logger console = Logger.getLogger("Minecraft");

	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arguments) {
        // Both conditions must hold, label ce and first argument help; ce alone or with another
        // argument falls through to the final false.
        if (label.equalsIgnoreCase("ce") && arguments.length > 0 && arguments[0].equalsIgnoreCase("help") && sender instanceof Player) {
            Player me = (Player) sender;

            me.sendMessage("[CEssentials HELP]" + ChatColor.GREEN + "Here's the help for the plugin:");
            me.sendMessage("[CEssentials HELP]" + ChatColor.YELLOW + "/help - Show help");
            me.sendMessage("[CEssentials HELP]" + ChatColor.YELLOW + "/wolf - Spawns a wolf");
            me.sendMessage("[CEssentials HELP]" + ChatColor.YELLOW + "/wolf [count] - Spawns some wolfs");
            me.sendMessage("[CEssentials HELP]" + ChatColor.BLUE + "https://dev.bukkit.org/projects/customessentials/ - helpdesk");
            return true;
        }
        if (label.equalsIgnoreCase("wolf") && sender instanceof Player) {
            Player me = (Player) sender;

            Location p = me.getLocation();
            World world = me.getWorld();
            int count = 0;

            // Without an argument count stays 0, which still yields the single wolf below; a
            // non-numeric argument makes parseInt throw NumberFormatException.
            if (arguments.length > 0)
            {
                count = Integer.parseInt(arguments[0]);
            }
            // Returning false here spawns nothing, so only counts up to 100 go on.
            if (count > 100)
            {
                return false;
            }
            // One wolf is always spawned; extra ones make up the requested count
            world.spawn(p, Wolf.class);
            
            if (count > 1) 
            {
                // The loop runs count minus one times, so count 5 adds four wolves to the first
                // for five in total; 0, 1 or negative counts give just the one.
                while(count > 1)
                {
                    world.spawn(p, Wolf.class);
                    count--;
                }
                // Prints the raw argument text, since the counter has already been worn down to 1.
                me.sendMessage("[CEssentials] " + ChatColor.GREEN + "Wolfies spawned! (" + arguments[0] + ")");

            } 
            else
            {
                me.sendMessage("[CEssentials]" + ChatColor.GREEN + "Wolfie spawned!");
            }
            return true;
        }
        if (label.equalsIgnoreCase("gm") && sender instanceof Player) {
            Player me = (Player) sender;

            me.sendMessage(ChatColor.DARK_RED + "This function is now unsupported");

            // Returns false even though the notice was already sent.
            return false;
        }
        // Non-player senders and unmatched labels end here.
        return false;
    }

}
