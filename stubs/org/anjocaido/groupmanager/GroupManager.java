package org.anjocaido.groupmanager;

import java.util.HashSet;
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
        worldsHolder.permissions.granted.add(playerName + " " + node);
    }

    /** The permissions of each world. */
    public static class WorldsHolder {
        private final WorldPermissions permissions = new WorldPermissions();

        public WorldPermissions getWorldPermissions(Player player) {
            return permissions;
        }
    }

    /** The nodes granted in one world, as "player node". */
    public static class WorldPermissions {
        private final Set<String> granted = new HashSet<String>();

        public boolean has(Player player, String node) {
            return granted.contains(player.getName() + " " + node);
        }
    }
}
