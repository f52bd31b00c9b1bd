/*
 * Every tag gets the same id, Pig entity and defaults, and write adds no x, y, z keys, unlike the
 * server.
 */
package net.minecraft.server.standin;

import java.util.Collections;

/** Stand-in for the server's mob spawner tile entity, shared by each tag's TileEntityMobSpawner. */
public class Spawner {
    private Compound data = new Compound();

    public Spawner() {
        Compound pig = new Compound();
        pig.setString("id", "Pig");
        Compound potential = new Compound();
        potential.setInt("Weight", 1);
        potential.set("Entity", pig);
        data.setString("id", "MobSpawner");
        data.setShort("Delay", (short) 20);
        data.setShort("MinSpawnDelay", (short) 200);
        data.setShort("MaxSpawnDelay", (short) 800);
        data.setShort("SpawnCount", (short) 4);
        data.setShort("MaxNearbyEntities", (short) 6);
        data.setShort("RequiredPlayerRange", (short) 16);
        data.setShort("SpawnRange", (short) 4);
        data.set("SpawnData", pig);
        data.map.put("SpawnPotentials", Collections.singletonList(potential));
    }

    public Compound getData() {
        return data;
    }

    public void setData(Compound c) {
        data = c;
    }

    protected void write(Compound c) {
        c.map.putAll(data.map);
    }

    protected void read(Compound c) {
        data = new Compound();
        data.map.putAll(c.map);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
