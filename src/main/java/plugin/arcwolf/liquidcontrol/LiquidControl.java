/*
 * Keeps a shared, static list of players who have paused fluid flow, each with the block locations
 * of fluid they placed while paused. onEnable registers the block and player listeners, which read
 * and update this list through findPlayer and the StoppedLiquid methods. The /flowoff command adds
 * the calling player and /flowon removes them. Permission checks prefer GroupManager, then
 * Permissions, then Bukkit's own permissions, and fall back to operator status when no permission
 * plugin is found.
 */
package plugin.arcwolf.liquidcontrol;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * LiquidControl plugin for Bukkit
 * 
 * A simple method for controlling fluid movement. A player types 
 * flowoff, and the water and lava they place stays where it is 
 * until they type flowon to allow the fluid to flow again.
 * 
 */
public class LiquidControl extends JavaPlugin {
    public static final Logger LOGGER     = Logger.getLogger("Minecraft.LiquidControl");
    /**
     * Static so the listeners, which hold no reference to the plugin, can reach it; a player gets
     * at most one entry because /flowoff adds only when findPlayer returns -1.
     */
    public static List<StoppedLiquid> stoppedLiquid = new ArrayList<StoppedLiquid>();
    
    private PluginDescriptionFile       pdfFile;
    private PluginManager               pm;
    
    private GroupManager      groupManager = null;
    private Permissions       permissionsPlugin = null;
    /**
     * Set once no permission plugin is detected; it turns on the operator fallback in
     * playerCanUseCommand.
     */
    private boolean isError = false;
    /**
     * Keeps the detection message to a single log line, since getPermissionsPlugin runs on every
     * permission check.
     */
    private boolean permissionsSet = false; 
    
    private Server server;
    
    public void onDisable() {
        LOGGER.info(pdfFile.getName() + " version " + pdfFile.getVersion()
                + " is disabled!");
    }
    
    @Override
    public void onEnable() {
        // Must be assigned before getPermissionsPlugin runs, because that method looks plugins up
        // through this field.
        server = this.getServer();
        pdfFile = this.getDescription();
        pm = this.getServer().getPluginManager();
        pm.registerEvents(new LiquidControlBlockListener(), this);
        pm.registerEvents(new LiquidControlPlayerListener(), this);
        // Detects the permission system once at startup so the log shows which mode is in use.
        getPermissionsPlugin();
        LOGGER.info(pdfFile.getName() + " version " + pdfFile.getVersion()
                + " is enabled!");
    }
    
    /**
     * Handle commands and console commands.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
            String[] split) {
        Player player = null;
        
        if(sender instanceof Player) {
            player = (Player) sender;
        }
        else {
            // Console senders are refused, and true is still returned so Bukkit shows no usage
            // text.
            sender.sendMessage("Not a console command");
            return true;
        }
        String cmdname = cmd.getName().toLowerCase();
        
        if(cmdname.equals("flowoff")) { 
            if(playerCanUseCommand(player,"liquidcontrol.use")) {
                int index = findPlayer(player);
                // A second /flowoff from a player already listed does nothing, so locations
                // tracked so far are kept.
                if(index == -1) {
                    stoppedLiquid.add(new StoppedLiquid(player));
                    player.sendMessage(ChatColor.AQUA + "Fluid Flow " + ChatColor.WHITE + 
                            "[" + ChatColor.RED + "Stopped" + ChatColor.WHITE + "] " +
                            "To restart type: " + ChatColor.AQUA + "/flowon");
                }
            }
        }
        else if(cmdname.equals("flowon")) {
            if(playerCanUseCommand(player,"liquidcontrol.use")) {
                int index = findPlayer(player);
                // Removing the entry discards all of that player's tracked locations, so the block
                // listener stops cancelling flow from them.
                if(index != -1) {
                    stoppedLiquid.remove(index);
                    player.sendMessage(ChatColor.AQUA + "Fluid Flow " + ChatColor.WHITE + 
                            "[" + ChatColor.GREEN + "Started" + ChatColor.WHITE + "]");
                }
            }
            return true;
        }

        return true;
    }
    
    /**
     * Find the index of the player in the list
     * 
     * @param player
     * @return index of the player, or -1 if not in the list
     */
    public static int findPlayer(Player player) {
        // Linear scan using Player.equals; the index it returns is used directly with get and
        // remove by the callers.
        for(int index = 0; index < stoppedLiquid.size(); index++) {
            if(stoppedLiquid.get(index).player.equals(player)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Determine if user can use the command
     * 
     * @param player
     * @param command permission node
     * @return boolean
     */
    private boolean playerCanUseCommand(Player player, String command) {
        // Detection runs again on every check so a permission plugin loaded after enable is picked
        // up; the fields are only ever set here, never cleared.
        getPermissionsPlugin();
        if(groupManager != null) { 
            return groupManager.getWorldsHolder().getWorldPermissions(player).has(player, command); 
        } else if(permissionsPlugin != null) { 
            return Permissions.Security.permission(player, command); 
        } else {
            // Reached when only PermissionsBukkit or no permission plugin was detected.
            if (player.hasPermission(command)) {
                return true;
            } else if (isError && player.isOp()) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * get the Permissions Plugin to use
     */
    private void getPermissionsPlugin() {
        // The first plugin found wins, in the order GroupManager, Permissions, PermissionsBukkit.
        if (server.getPluginManager().getPlugin("GroupManager") != null) {
            Plugin p = server.getPluginManager().getPlugin("GroupManager");
            if(!permissionsSet) {
                LOGGER.info("GroupManager detected, LiquidControl permissions enabled...");
                permissionsSet = true;
            }
            groupManager = (GroupManager) p;
        } else if (server.getPluginManager().getPlugin("Permissions") != null) {
            Plugin p = server.getPluginManager().getPlugin("Permissions");
            if(!permissionsSet) {
                LOGGER.info("Permissions detected, LiquidControl permissions enabled...");
                permissionsSet = true;
            }
            permissionsPlugin = (Permissions) p;
        } else if (server.getPluginManager().getPlugin("PermissionsBukkit") != null) {
            if(!permissionsSet) {
                LOGGER.info("Bukkit permissions detected, LiquidControl permissions enabled...");
                permissionsSet = true;
            }
        } else {
            if(!isError) {
                LOGGER.info("Permissions not detected, LiquidControl in OPs mode...");
                isError = true;
            }
        }
    }
    
    /**
     * Uses the map as a set: key and value are the same Location, so getLocation returns non-null
     * exactly when that location is tracked, matched through Location.equals and hashCode.
     */
    class StoppedLiquid {
        private Player player;
        private Map<Location,Location> stopped;
        
        public StoppedLiquid (Player player) {
            stopped = new HashMap<Location,Location>();
            this.player = player;
        }
        
        public void addLocation (Location location) {
            // Adding a location already present replaces the entry, so duplicates never build up.
            stopped.put(location,location);
        }
        
        public Location getLocation (Location location) {
            return stopped.get(location);
        }
        
        public void removeLocation (Location location) {
            stopped.remove(location);
        }
    }
}
