// Stand-in for org.bukkit.event.entity.EntityToggleGlideEvent: an entity starts or stops gliding.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Has no isGliding(), unlike Bukkit, so listeners cannot read the new state.
 */
public class EntityToggleGlideEvent extends Event {
    private final Entity entity;

    public EntityToggleGlideEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
