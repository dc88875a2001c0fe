package plugin.arcwolf.liquidcontrol;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * LiquidControl plugin for Bukkit
 * 
 * Maps a lot of events that occur to buckets and the blocks they are
 * used on. This maintains the list of users that are currently 
 * stopping liquid flow and which blocks they have stopped flow on.
 * 
 * Records quit events so that we dump the user from the list. This
 * allows the blocks to go back into their normal liquid state after
 * the user has gone.
 * 
 */
public class LiquidControlPlayerListener implements Listener {
    
    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
        if (event.isCancelled()) {
            return;
        }
        Block block = null;
        
        // Find the block where bucket was last used
        BlockFace blockFace = event.getBlockFace();
        // The bucket empties into the neighbour of the clicked block on the clicked face, not into
        // the clicked block itself.
        Location blockLocation = event.getBlockClicked().getLocation();
        
        int blockX = blockLocation.getBlockX();
        int blockY = blockLocation.getBlockY();
        int blockZ = blockLocation.getBlockZ();
        
        World world = blockLocation.getWorld();
        
        // Face offsets used here: EAST is z-1, WEST z+1, NORTH x-1, SOUTH x+1. For example, a
        // click at (10,64,5) on EAST records (10,64,4). Any other face leaves block null and
        // records nothing.
        if (blockFace == BlockFace.DOWN) {
            block = world.getBlockAt(blockX, blockY - 1, blockZ);
        } else if (blockFace == BlockFace.UP) {
            block = world.getBlockAt(blockX, blockY + 1, blockZ);
        } else if (blockFace == BlockFace.EAST) {
            block = world.getBlockAt(blockX, blockY, blockZ - 1);
        } else if (blockFace == BlockFace.WEST) {
            block = world.getBlockAt(blockX, blockY, blockZ + 1);
        } else if (blockFace == BlockFace.NORTH) {
            block = world.getBlockAt(blockX - 1, blockY, blockZ);
        } else if (blockFace == BlockFace.SOUTH) {
            block = world.getBlockAt(blockX + 1, blockY, blockZ);
        }
        
        // If the player is a member of the list
        // and block is not null add to the list
        // of blocks controlled.
        int index = LiquidControl.findPlayer(event.getPlayer());
        if(index != -1 && block != null) {
            LiquidControl.stoppedLiquid.get(index).addLocation(block.getLocation());
        }
    }
    
    @EventHandler
    public void onPlayerBucketFill(PlayerBucketFillEvent event) {
        if (event.isCancelled()) {
            return;
        }
        
        // Just remove the location from the list
        // as they are filling a bucket from that
        // location.
        Location location = event.getBlockClicked().getLocation();
        int index = LiquidControl.findPlayer(event.getPlayer());
        if(index != -1 && LiquidControl.stoppedLiquid.get(index).getLocation(location) != null) {
            LiquidControl.stoppedLiquid.get(index).removeLocation(location);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Player has quit the game clean up the set 
        // and remove them from the controllers list.
        int index = LiquidControl.findPlayer(event.getPlayer());
        // Removing the entry releases all of this player's locations, so their fluid flows
        // normally after they leave.
        if(index != -1) {
            LiquidControl.stoppedLiquid.remove(index);
        }
    }
}
