// Stand-in for org.bukkit.entity.Zombie: a zombie.
package org.bukkit.entity;

public class Zombie extends Monster { }
