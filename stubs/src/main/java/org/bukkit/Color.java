// Stand-in for org.bukkit.Color: an RGB colour.
package org.bukkit;

public final class Color {
    public static Color fromRGB(int red, int green, int blue) { return new Color(); }
}
