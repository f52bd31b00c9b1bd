package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: silk touch and unbreaking. */
public final class Enchantment {
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only these two names resolve here; any other name gives null, as Bukkit also does for names
     * it does not know.
     */
    public static Enchantment getByName(String name) {
        return SILK_TOUCH.name.equals(name) ? SILK_TOUCH : DURABILITY.name.equals(name) ? DURABILITY : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
