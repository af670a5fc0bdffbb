// Stand-in for org.bukkit.entity.Egg: the one projectile; the stand-in server moves it each tick.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class Egg extends Entity {
    private ProjectileSource shooter;

    public ProjectileSource getShooter() { return shooter; }

    public void setShooter(ProjectileSource shooter) { this.shooter = shooter; }

    @Override
    public String describe() {
        return super.describe() + (shooter instanceof Entity ? " shooter=#" + ((Entity) shooter).getEntityId() : "");
    }
}
