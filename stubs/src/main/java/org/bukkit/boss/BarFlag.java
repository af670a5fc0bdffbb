// Stand-in for org.bukkit.boss.BarFlag.
package org.bukkit.boss;

public enum BarFlag { PLAY_BOSS_MUSIC }
