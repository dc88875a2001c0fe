package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's PlayerBucketFillEvent: a player fills a bucket from a block. */
public class PlayerBucketFillEvent extends Event {
    private final Player player;
    private final Block blockClicked;

    public PlayerBucketFillEvent(Player player, Block blockClicked) {
        this.player = player;
        this.blockClicked = blockClicked;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlockClicked() {
        return blockClicked;
    }
}
