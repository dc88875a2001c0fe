package plugin.arcwolf.liquidcontrol;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * LiquidControl plugin for Bukkit
 * 
 * Tracks fluid blocks placed by players who stopped flow and
 * cancels flow from those blocks.
 * 
 */
public class LiquidControlBlockListener implements Listener {
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        // A cancelled placement never put a block, so there is nothing to track or untrack.
        if (event.isCancelled()) {
            return;
        }
        
        // If the player is not a member of the list
        // we don't care about the event!
        int index = LiquidControl.findPlayer(event.getPlayer());
        if(index != -1) {
            Material blockType = event.getBlock().getType();
            Location location = event.getBlock().getLocation();
            
            // Both flowing and stationary fluid count as stopped liquid. Any other block placed
            // here ends tracking of this spot.
            if (blockType == Material.STATIONARY_WATER
                    || blockType == Material.STATIONARY_LAVA
                    || blockType == Material.WATER
                    || blockType == Material.LAVA ) {
                LiquidControl.stoppedLiquid.get(index).addLocation(location);
            }
            else {
                // They placed a different block type over
                // a stopped location, so stop tracking it.
                if(LiquidControl.stoppedLiquid.get(index).getLocation(location) != null) {
                    LiquidControl.stoppedLiquid.get(index).removeLocation(location);
                }
            }
        }
    }
    
    @EventHandler
    public void onBlockFromTo(BlockFromToEvent event) {
        if(event.isCancelled()) {
            return;
        }
        Location location = event.getBlock().getLocation();
        // Every player's entry is checked, so a spot stopped by anyone blocks flow from it,
        // whoever triggered the event.
        for(int i = 0; i < LiquidControl.stoppedLiquid.size(); i++) {
            if(LiquidControl.stoppedLiquid.get(i).getLocation(location) != null) {
                if(location.equals(LiquidControl.stoppedLiquid.get(i).getLocation(location))) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
