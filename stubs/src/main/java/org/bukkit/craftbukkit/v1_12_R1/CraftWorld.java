package org.bukkit.craftbukkit.v1_12_R1;

import net.minecraft.server.standin.WorldHandle;
import net.minecraft.server.v1_12_R1.TileEntityMobSpawner;

import org.bukkit.World;

/** Stand-in for CraftBukkit v1_12_R1's world: spawner blocks hold this tag's tile entity. */
public class CraftWorld extends World {
    public CraftWorld(String name) {
        super(name);
    }

    public WorldHandle getHandle() {
        return new WorldHandle(this);
    }

    @Override
    public Object newSpawner() {
        return new TileEntityMobSpawner();
    }
}
