// Stand-in for org.bukkit.util.Vector: a mutable 3D vector.
package org.bukkit.util;

public class Vector {
    double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    /**
     * Two decimals, and adding 0.0 prints -0.0 as 0.00; Bukkit prints raw "x,y,z".
     */
    @Override
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", x + 0.0, y + 0.0, z + 0.0); }
}
