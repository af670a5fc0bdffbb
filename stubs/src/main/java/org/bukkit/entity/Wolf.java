// Stand-in for org.bukkit.entity.Wolf: a wolf.
package org.bukkit.entity;

public class Wolf extends LivingEntity { }
