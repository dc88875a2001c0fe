package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** Stand-in for a Bukkit block: a spot in a world and its material. */
public class Block {
    private final Location location;
    private Material type = Material.AIR;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    /**
     * Stores the material only, with none of Bukkit's block physics updates.
     */
    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return location;
    }

    public Block getRelative(BlockFace face) {
        return location.getWorld().getBlockAt(location.getBlockX() + face.modX,
                location.getBlockY() + face.modY, location.getBlockZ() + face.modZ);
    }
}
