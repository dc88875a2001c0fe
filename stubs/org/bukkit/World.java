package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** Stand-in for a Bukkit world: the same Block for the same spot, AIR until set. */
public class World {
    private final Map<Location, Block> blocks = new HashMap<Location, Block>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }
}
