package org.anjocaido.groupmanager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the GroupManager permission plug-in: it answers from the nodes granted to each
 * player in it, for the one world of the stand-in server.
 */
public class GroupManager extends JavaPlugin {
    private final WorldsHolder worldsHolder = new WorldsHolder();

    public WorldsHolder getWorldsHolder() {
        return worldsHolder;
    }

    /** Grants the node to the named player. */
    public void grant(String playerName, String node) {
        worldsHolder.permissions.nodes.computeIfAbsent(playerName, name -> new HashSet<String>()).add(node);
    }

    /** The permissions of each world. */
    public static class WorldsHolder {
        private final WorldPermissions permissions = new WorldPermissions();

        public WorldPermissions getWorldPermissions(Player player) {
            return permissions;
        }
    }

    /** The nodes granted in one world. */
    public static class WorldPermissions {
        private final Map<String, Set<String>> nodes = new HashMap<String, Set<String>>();

        public boolean has(Player player, String node) {
            return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
        }
    }
}
