// Stand-in for org.bukkit.projectiles.ProjectileSource: what shoots a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource { }
