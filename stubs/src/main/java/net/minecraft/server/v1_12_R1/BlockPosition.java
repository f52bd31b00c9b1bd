package net.minecraft.server.v1_12_R1;

import net.minecraft.server.standin.Position;

/** Stand-in for the v1_12_R1 server's BlockPosition. */
public class BlockPosition extends Position {
    public BlockPosition(int x, int y, int z) {
        super(x, y, z);
    }
}
