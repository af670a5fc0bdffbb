// Stand-in for org.bukkit.event.Event (with Cancellable's two members): what the server hands to listeners.
package org.bukkit.event;

/**
 * Any event can be cancelled here; in Bukkit only events implementing Cancellable can.
 */
public class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
