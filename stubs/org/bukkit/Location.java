package org.bukkit;

/**
 * Stand-in for the Bukkit API's Location: a world and block coordinates, equal when all four are.
 */
public class Location {
    private final World world;
    /**
     * Only whole block coordinates; Bukkit's Location holds doubles plus yaw and pitch.
     */
    private final int x, y, z;

    public Location(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Location && ((Location) other).world == world && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
