package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's item entity: a stack lying in the world, known by its number. */
public class Item extends Entity {
    private final int number;
    private final ItemStack stack;
    private final Location location;

    public Item(int number, ItemStack stack, Location location) {
        this.number = number;
        this.stack = stack;
        this.location = location;
    }

    public int getNumber() {
        return number;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public UUID getUniqueId() {
        // The id is built from the item's number rather than random as for Bukkit entities, so
        // equal numbers give equal ids.
        return new UUID(0, number);
    }

    @Override
    public void remove() {
        location.getWorld().getItems().remove(this);
    }
}
