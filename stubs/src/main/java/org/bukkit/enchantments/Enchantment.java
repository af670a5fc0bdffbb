// Stand-in for org.bukkit.enchantments.Enchantment: the enchantments the plugins use.
package org.bukkit.enchantments;

public enum Enchantment { DAMAGE_ALL, BINDING_CURSE }
