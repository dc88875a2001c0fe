package com.nijikokun.bukkit.Permissions;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Permissions plug-in: its Security answers from the nodes granted to each
 * player in it, and is set afresh when the plug-in is created.
 */
public class Permissions extends JavaPlugin {
    public static PermissionHandler Security;

    public Permissions() {
        Security = new PermissionHandler();
    }

    /** The nodes granted, as "player node". */
    public static class PermissionHandler {
        private final Set<String> granted = new HashSet<String>();

        public boolean permission(Player player, String node) {
            return granted.contains(player.getName() + " " + node);
        }

        /** Grants the node to the named player. */
        public void grant(String playerName, String node) {
            granted.add(playerName + " " + node);
        }
    }
}
