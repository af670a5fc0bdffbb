// Stand-in for org.bukkit.Sound: sounds are accepted and dropped.
package org.bukkit;

public enum Sound { ENTITY_IRON_GOLEM_HURT, BLOCK_END_PORTAL_SPAWN }
