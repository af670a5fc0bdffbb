// Stand-in for org.bukkit.entity.Monster: a hostile mob.
package org.bukkit.entity;

public class Monster extends LivingEntity { }
