// Stand-in for org.bukkit.boss.BarColor.
package org.bukkit.boss;

public enum BarColor { BLUE }
