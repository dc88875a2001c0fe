package com.nijikokun.bukkit.Permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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

    /** The nodes granted to each player. */
    public static class PermissionHandler {
        private final Map<String, Set<String>> nodes = new HashMap<String, Set<String>>();

        public boolean permission(Player player, String node) {
            return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
        }

        /** Grants the node to the named player. */
        public void grant(String playerName, String node) {
            nodes.computeIfAbsent(playerName, name -> new HashSet<String>()).add(node);
        }
    }
}
