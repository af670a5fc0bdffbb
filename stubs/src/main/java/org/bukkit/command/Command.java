// Stand-in for org.bukkit.command.Command: a command declared in a plugin's plugin.yml.
package org.bukkit.command;

public class Command {
    private final String usage;

    /**
     * The name is dropped in this stub, unlike Bukkit's Command, which keeps it for getName.
     */
    public Command(String name, String usage) { this.usage = usage; }

    public String getUsage() { return usage; }
}
