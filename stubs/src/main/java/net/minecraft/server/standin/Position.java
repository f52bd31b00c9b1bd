package net.minecraft.server.standin;

/** Stand-in for the server's block position, shared by each tag's BlockPosition. */
public class Position {
    final int x, y, z;

    public Position(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
