package net.minecraft.server.standin;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the server's item stack, shared by each tag's ItemStack. */
public abstract class Stack {
    private final int id;
    private short data;
    private String name;
    private List<String> lore;

    protected Stack(int id) {
        this.id = id;
    }

    protected abstract int count();

    /** Takes data, name and lore of a Bukkit stack, as CraftItemStack.asNMSCopy does. */
    public void copy(org.bukkit.inventory.ItemStack from) {
        // Enchantments and other meta are left out, so save never writes them, unlike the server's
        // copy.
        ItemMeta m = from.getItemMeta();
        data = from.getDurability();
        name = m.getDisplayName();
        lore = m.getLore();
    }

    public Compound save(Compound c) {
        Material m = Material.getMaterial(id);
        c.setString("id", "minecraft:" + (m == null ? String.valueOf(id) : m.name().toLowerCase()));
        c.map.put("Count", (byte) count());
        c.setShort("Damage", data);
        if (name != null || lore != null) {
            Compound display = new Compound();
            if (name != null) {
                display.setString("Name", name);
            }
            if (lore != null) {
                display.map.put("Lore", lore);
            }
            Compound tag = new Compound();
            tag.set("display", display);
            c.set("tag", tag);
        }
        return c;
    }
}
