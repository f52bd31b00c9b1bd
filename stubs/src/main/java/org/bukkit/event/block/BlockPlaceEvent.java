package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's BlockPlaceEvent. */
public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block placed;
    private final ItemStack inHand;
    private final Player player;

    /**
     * Bukkit's constructor also takes the replaced block state, the block placed against and a
     * build flag.
     */
    public BlockPlaceEvent(Block placed, ItemStack inHand, Player player) {
        this.placed = placed;
        this.inHand = inHand;
        this.player = player;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public ItemStack getItemInHand() {
        return inHand;
    }

    public Player getPlayer() {
        return player;
    }
}
