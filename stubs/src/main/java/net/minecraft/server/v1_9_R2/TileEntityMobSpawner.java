package net.minecraft.server.v1_9_R2;

import net.minecraft.server.standin.Spawner;

/** Stand-in for the v1_9_R2 server's TileEntityMobSpawner: save writes its data, a loads it. */
public class TileEntityMobSpawner extends Spawner {
    public NBTTagCompound save(NBTTagCompound c) {
        write(c);
        return c;
    }

    public NBTTagCompound d() {
        return save(new NBTTagCompound());
    }

    public void a(NBTTagCompound c) {
        read(c);
    }
}
