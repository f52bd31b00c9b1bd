package net.minecraft.server.v1_12_R1;

import net.minecraft.server.standin.Stack;

/** Stand-in for the v1_12_R1 server's ItemStack. */
public class ItemStack extends Stack {
    /**
     * No setCount here, unlike the server's stack.
     */
    private final int count;

    public ItemStack(Item item, int count) {
        super(item.id);
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    protected int count() {
        return count;
    }
}
