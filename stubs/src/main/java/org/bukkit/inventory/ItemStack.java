package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for Bukkit's ItemStack: material, amount, data (durability), meta and enchantments. */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    /**
     * Kept apart from the meta, unlike Bukkit where enchantments live in the item's meta, so
     * setItemMeta neither clears nor carries them.
     */
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    /** The data value, when given, is the stack's data. */
    public ItemStack(int type, int amount, short damage, Byte data) {
        this(type, amount, data != null ? data : damage);
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.getId();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public boolean hasItemMeta() {
        return !ItemMeta.isEmpty(meta);
    }

    public ItemMeta getItemMeta() {
        // Never null here, where Bukkit gives null for air; either way the caller gets a copy, so
        // changes only stick through setItemMeta.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta m) {
        meta = m == null ? null : m.clone();
        // Always true here; Bukkit returns false when the meta does not suit the material.
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    public void addUnsafeEnchantment(Enchantment e, int level) {
        enchantments.put(e, level);
    }

    /** Same material, data, meta and enchantments; the amount is not compared. */
    public boolean isSimilar(ItemStack s) {
        return s != null && s.type == type && s.durability == durability
                && Objects.equals(getItemMeta(), s.getItemMeta()) && enchantments.equals(s.enchantments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, durability, amount);
    }

    @Override
    public ItemStack clone() {
        ItemStack s = new ItemStack(type, amount, durability);
        s.setItemMeta(meta);
        s.enchantments = new LinkedHashMap<>(enchantments);
        return s;
    }

    @Override
    public String toString() {
        ItemMeta m = getItemMeta();
        return type + ":" + durability + " x" + amount + (m.hasDisplayName() ? " name=" + m.getDisplayName() : "")
                + (m.hasLore() ? " lore=" + m.getLore() : "") + (enchantments.isEmpty() ? "" : " ench=" + enchantments);
    }
}
