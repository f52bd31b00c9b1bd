package net.minecraft.server.v1_8_R1;

import net.minecraft.server.standin.Spawner;

/** Stand-in for the v1_8_R1 server's TileEntityMobSpawner: b writes its data, a loads it. */
public class TileEntityMobSpawner extends Spawner {
    public void b(NBTTagCompound c) {
        write(c);
    }

    public void a(NBTTagCompound c) {
        read(c);
    }
}
