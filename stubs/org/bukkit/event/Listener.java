package org.bukkit.event;

/** Stand-in for the Bukkit API's Listener: a class holding @EventHandler methods. */
public interface Listener {
}
