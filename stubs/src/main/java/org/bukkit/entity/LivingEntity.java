// Stand-in for org.bukkit.entity.LivingEntity: an entity with health (20 at spawn) and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20;
    final List<PotionEffect> effects = new ArrayList<>();
    boolean gliding;

    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
        print("#" + getEntityId() + " " + getType() + " takes " + amount + " from #" + source.getEntityId() + ", health " + health);
        if (health == 0 && !(this instanceof Player)) remove();
    }

    /** Puts the effect in place of one of the same type. */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.removeIf(e -> e.getType() == effect.getType());
        effects.add(effect);
        return true;
    }

    public boolean isGliding() { return gliding; }

    public void setGliding(boolean gliding) { this.gliding = gliding; }

    @Override
    public String describe() { return super.describe() + " health=" + health + (effects.isEmpty() ? "" : " effects=" + effects); }
}
