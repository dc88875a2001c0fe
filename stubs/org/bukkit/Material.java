package org.bukkit;

/**
 * Stand-in for the Bukkit API's block materials, only those the plug-in and the stand-in server use.
 */
public enum Material {
    AIR, STONE, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA
}
