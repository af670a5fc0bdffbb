// Stand-in for org.bukkit.Effect: effects are accepted and dropped (there is no client to draw them).
package org.bukkit;

public enum Effect { MOBSPAWNER_FLAMES, BLAZE_SHOOT, SMOKE }
