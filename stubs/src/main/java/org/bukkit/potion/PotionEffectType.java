// Stand-in for org.bukkit.potion.PotionEffectType: the effects the plugins give.
package org.bukkit.potion;

/**
 * Only two types here; Bukkit has many more.
 */
public enum PotionEffectType { SLOW, SLOW_FALLING }
