/*
 * Unlike Bukkit's Server, an interface, this is a class the test builds directly: it enables the
 * named permission plug-ins, then the plugin.yml main class, and plays one scripted action a line
 * as events.
 */
package org.bukkit;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.*;
import java.util.*;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server, the host of the plug-in. It loads the permission plug-ins named
 * in its arguments, then the plug-in that plugin.yml names, and reads one action a line, played
 * by the players who joined its one world.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final PrintStream out;

    public Server(PrintStream out, String... pluginNames) throws ReflectiveOperationException {
        this.out = out;
        for (String name : pluginNames) {
            // PermissionsBukkit, or any other name, is a plain plug-in under that name
            enable(name.equals("GroupManager") ? new GroupManager()
                    : name.equals("Permissions") ? new Permissions() : new JavaPlugin(),
                    new PluginDescriptionFile(new StringReader("name: " + name)));
        }
        PluginDescriptionFile description = new PluginDescriptionFile(
                new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        enable((JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance(),
                description);
    }

    public static void main(String[] args) throws Exception {
        new Server(System.out, args).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description);
        pluginManager.enablePlugin(plugin);
    }

    /** Handles each line until the end of input, then disables the plug-ins. */
    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                handle(line.trim().split(" +"));
            } catch (RuntimeException e) {
                out.println("Cannot read '" + line + "': " + e.getMessage());
            }
        }
        pluginManager.disablePlugins();
    }

    private void handle(String[] words) {
        String action = words.length > 1 ? words[1] : "";
        if (words[0].equals("join")) {
            players.put(action, new Player(action, words.length > 2 && words[2].equals("op"), out));
        } else if (words[0].equals("grant") && words.length == 3) {
            player(action).grant(words[2]);
        } else if (words[0].equals("grant")) {
            JavaPlugin plugin = pluginManager.getPlugin(words[3]);
            if (plugin instanceof GroupManager) {
                ((GroupManager) plugin).grant(action, words[2]);
            } else if (plugin instanceof Permissions) {
                ((Permissions) plugin).grant(action, words[2]);
            } else {
                throw new IllegalArgumentException(words[3] + " is not loaded");
            }
        } else if (words[0].equals("flow")) {
            Block block = block(words, 1);
            Block toBlock = block.getRelative(BlockFace.valueOf(words[4]));
            // A flow that is not cancelled just copies the source material into the target, with
            // no fluid levels or further spreading as in the game.
            boolean cancelled = call(new BlockFromToEvent(block, toBlock));
            if (!cancelled) {
                toBlock.setType(block.getType());
            }
            out.println("flow " + block.getLocation() + " -> " + toBlock.getLocation()
                    + (cancelled ? " cancelled" : " flowed"));
        } else if (action.startsWith("/")) {
            command(words[0].equals("console")
                    ? message -> out.println("[console] " + ChatColor.stripColor(message)) : player(words[0]), words);
        } else if (action.equals("quit")) {
            call(new PlayerQuitEvent(player(words[0])));
            players.remove(words[0]);
        } else if (action.equals("place")) {
            Block block = block(words, 2);
            Material previous = block.getType();
            block.setType(Material.valueOf(words[5]));
            if (call(new BlockPlaceEvent(block, player(words[0])))) {
                block.setType(previous);
            }
        } else if (action.equals("empty")) {
            BlockFace face = BlockFace.valueOf(words[5]);
            if (!call(new PlayerBucketEmptyEvent(player(words[0]), block(words, 2), face))) {
                // An empty always puts WATER on the neighbour; the bucket's contents, which
                // Bukkit's event carries, are not modelled.
                block(words, 2).getRelative(face).setType(Material.WATER);
            }
        } else if (action.equals("fill")) {
            if (!call(new PlayerBucketFillEvent(player(words[0]), block(words, 2)))) {
                block(words, 2).setType(Material.AIR);
            }
        } else if (!words[0].isEmpty()) {
            out.println("Unknown action");
        }
    }

    /** Runs the command of the plug-in whose plugin.yml lists it. */
    private void command(CommandSender sender, String[] words) {
        String name = words[1].substring(1);
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            if (plugin.getDescription().getCommands().containsKey(name)) {
                plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
                return;
            }
        }
        out.println("Unknown command");
    }

    private boolean call(Event event) {
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    private Block block(String[] words, int first) {
        return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
                Integer.parseInt(words[first + 2]));
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("unknown player " + name);
        }
        return players.get(name);
    }
}
