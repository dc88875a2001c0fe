package org.anjocaido.groupmanager;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the GroupManager permission plug-in: it answers from the nodes granted to each
 * player in it. The stand-in server has one world, so it holds that world's permissions itself.
 */
public class GroupManager extends JavaPlugin {
    private final Set<String> granted = new HashSet<String>();

    public GroupManager getWorldsHolder() {
        return this;
    }

    public GroupManager getWorldPermissions(Player player) {
        return this;
    }

    public boolean has(Player player, String node) {
        return granted.contains(player.getName() + " " + node);
    }

    public void grant(String playerName, String node) {
        granted.add(playerName + " " + node);
    }
}
