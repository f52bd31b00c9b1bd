package org.bukkit;

/** Stand-in for Bukkit's Material: the materials that ItemSpawner and its configs use, with their ids. */
public enum Material {
    AIR(0), STONE(1), WOOL(35), MOB_SPAWNER(52), SIGN_POST(63, 16), WALL_SIGN(68, 16), IRON_PICKAXE(257, 1),
    ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), WOOD_PICKAXE(270, 1), STONE_PICKAXE(274, 1),
    DIAMOND_PICKAXE(278, 1), GOLD_PICKAXE(285, 1), BOOK(340), EXP_BOTTLE(384);

    private final int id;
    private final int maxStack;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
