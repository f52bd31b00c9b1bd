package org.bukkit.block;

/** Stand-in for Bukkit's Sign state. */
public class Sign extends BlockState {
    Sign(Block block) {
        super(block);
    }

    public String getLine(int i) {
        return block.getLines()[i];
    }

    /**
     * Writes straight into the block's lines, unlike Bukkit, where a Sign keeps the change until
     * update() is called.
     */
    public void setLine(int i, String line) {
        block.getLines()[i] = line;
    }
}
