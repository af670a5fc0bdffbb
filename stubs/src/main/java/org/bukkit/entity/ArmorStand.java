// Stand-in for org.bukkit.entity.ArmorStand: an armor stand.
package org.bukkit.entity;

public class ArmorStand extends LivingEntity { }
