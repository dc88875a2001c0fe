package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: a name, op or not, the nodes granted in Bukkit's own
 * permissions, and messages printed as [NAME] message.
 */
public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<String>();

    public Player(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    /** Grants the node in Bukkit's own permissions. */
    public void grant(String node) {
        permissions.add(node);
    }
}
