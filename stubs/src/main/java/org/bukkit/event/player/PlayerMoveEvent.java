// Stand-in for org.bukkit.event.player.PlayerMoveEvent: a player moved from one place to another.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    private final Location from;

    public PlayerMoveEvent(Player player, Location from) {
        super(player);
        this.from = from;
    }

    public Location getFrom() { return from.clone(); }
}
