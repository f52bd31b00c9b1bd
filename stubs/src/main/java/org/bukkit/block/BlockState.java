package org.bukkit.block;

/** Stand-in for Bukkit's BlockState: a live view of its block, so update() has nothing to write. */
public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public boolean update() {
        return true;
    }
}
