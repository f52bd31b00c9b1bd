/*
 * Keeps an item's numeric id, data value, display name and lore in fields that can be serialized.
 * set copies them from an existing stack, and getItemStack rebuilds a stack from them.
 */
package me.peldetra.items.serialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item that can be saved: numeric id, data, name and lore. getItemStack builds a new stack of
 * one on each call.
 */
public class CustomItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int data;
    private String name;
    /**
     * setLore stores a copy, so later changes to the caller's list do not reach this item. getLore
     * returns this list itself, so edits to it do.
     */
    private ArrayList<String> lore = new ArrayList<>();

    public CustomItem() {
    }

    public CustomItem(int id, int data, String name, List<String> lore) {
        this.id = id;
        this.data = data;
        this.name = name;
        setLore(lore);
    }

    public void set(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        this.id = item.getTypeId();
        // The short durability widens to int here and is cast back to short in getItemStack.
        this.data = item.getDurability();
        this.name = meta.getDisplayName();
        // A stack with no lore stores an empty list rather than null.
        setLore(meta.hasLore() ? meta.getLore() : new ArrayList<>());
    }

    public ItemStack getItemStack() {
        ItemStack item = new ItemStack(id, 1, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    public String getName() {
        return name;
    }
}
