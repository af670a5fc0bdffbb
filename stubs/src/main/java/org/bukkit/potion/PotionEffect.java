// Stand-in for org.bukkit.potion.PotionEffect: a type, a duration in ticks and an amplifier.
package org.bukkit.potion;

import org.bukkit.entity.LivingEntity;

public class PotionEffect {
    private final PotionEffectType type;
    /**
     * No getDuration or getAmplifier here, unlike Bukkit's PotionEffect.
     */
    private final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
    }

    public PotionEffectType getType() { return type; }

    public boolean apply(LivingEntity entity) { return entity.addPotionEffect(this); }

    @Override
    public String toString() { return type + ":" + duration + ":" + amplifier; }
}
