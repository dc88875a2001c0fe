package com.nijikokun.bukkit.Permissions;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Permissions plug-in: its Security, the plug-in last created, answers from the
 * nodes granted to each player in it.
 */
public class Permissions extends JavaPlugin {
    public static Permissions Security;
    private final Set<String> granted = new HashSet<String>();

    public Permissions() {
        Security = this;
    }

    public boolean permission(Player player, String node) {
        return granted.contains(player.getName() + " " + node);
    }

    public void grant(String playerName, String node) {
        granted.add(playerName + " " + node);
    }
}
