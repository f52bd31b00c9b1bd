package net.minecraft.server.standin;

import org.bukkit.World;

/** Stand-in for the server's world behind a CraftWorld: the tile entity of a block. */
public class WorldHandle {
    private final World world;

    public WorldHandle(World world) {
        this.world = world;
    }

    public Object getTileEntity(Position p) {
        return world.getBlockAt(p.x, p.y, p.z).getTileEntity();
    }
}
