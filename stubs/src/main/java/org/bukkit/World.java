package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.standin.Compound;
import net.minecraft.server.standin.Spawner;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;

/**
 * Stand-in for Bukkit's World: a map of blocks and a list of item entities. Each tag's CraftWorld
 * gives a MOB_SPAWNER block that tag's tile entity.
 */
public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Item> items = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location l) {
        return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    public List<Block> getBlocks() {
        return new ArrayList<>(blocks.values());
    }

    public List<Item> getItems() {
        return items;
    }

    /** Each block that is not air: x, y, z, type, a sign's lines and a spawner's data. */
    public List<Object[]> save() {
        List<Object[]> list = new ArrayList<>();
        for (Block b : blocks.values()) {
            if (b.getType() != Material.AIR) {
                Object tile = b.getTileEntity();
                list.add(new Object[] {b.getX(), b.getY(), b.getZ(), b.getType().name(), b.getLines(),
                    tile instanceof Spawner ? ((Spawner) tile).getData() : null});
            }
        }
        return list;
    }

    public void load(List<Object[]> list) {
        for (Object[] o : list) {
            Block b = getBlockAt((Integer) o[0], (Integer) o[1], (Integer) o[2]);
            b.setType(Material.valueOf((String) o[3]));
            if (o[4] != null) {
                System.arraycopy((String[]) o[4], 0, b.getLines(), 0, 4);
            }
            if (o[5] != null && b.getTileEntity() instanceof Spawner) {
                ((Spawner) b.getTileEntity()).setData((Compound) o[5]);
            }
        }
    }

    /** The tile entity of a new mob spawner block; only a tag's CraftWorld has one. */
    public Object newSpawner() {
        return null;
    }
}
