package net.minecraft.server.v1_8_R1;

import net.minecraft.server.standin.Stack;

/** Stand-in for the v1_8_R1 server's ItemStack. */
public class ItemStack extends Stack {
    public int count;

    public ItemStack(Item item, int count) {
        super(item.id);
        this.count = count;
    }

    @Override
    protected int count() {
        return count;
    }
}
