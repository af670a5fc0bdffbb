// Stand-in for org.bukkit.ChatColor: the colours the plugins use, printed as their § codes.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
