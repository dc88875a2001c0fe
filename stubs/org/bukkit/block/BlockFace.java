package org.bukkit.block;

/** Stand-in for the Bukkit API's block faces, each with its offset to the neighbouring block. */
public enum BlockFace {
    NORTH(-1, 0, 0), EAST(0, 0, -1), SOUTH(1, 0, 0), WEST(0, 0, 1), UP(0, 1, 0), DOWN(0, -1, 0);

    public final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
