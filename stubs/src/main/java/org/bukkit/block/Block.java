package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for Bukkit's Block: type, a sign's lines and a spawner's tile entity. */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private String[] lines;
    private Object tile;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material m) {
        type = m;
        tile = m == Material.MOB_SPAWNER ? world.newSpawner() : null;
        lines = m == Material.SIGN_POST || m == Material.WALL_SIGN ? new String[] {"", "", "", ""} : null;
    }

    /**
     * This drops no items, unlike Bukkit, whose breakNaturally drops the block's items.
     */
    public boolean breakNaturally() {
        setType(Material.AIR);
        return true;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Object getTileEntity() {
        return tile;
    }

    public String[] getLines() {
        return lines;
    }

    public BlockState getState() {
        return lines != null ? new Sign(this) : new BlockState(this);
    }
}
