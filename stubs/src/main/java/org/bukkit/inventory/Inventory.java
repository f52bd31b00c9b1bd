package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Stand-in for Bukkit's Inventory: slots holding stacks, null for empty. */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack s) {
        items[slot] = s == null || s.getType() == Material.AIR ? null : s;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** Fills similar stacks up to their stack size, then empty slots; what does not fit is returned. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            // A null stack fails here with a NullPointerException; Bukkit checks for null elements
            // first and throws IllegalArgumentException.
            int amount = stacks[n].getAmount();
            int max = stacks[n].getMaxStackSize();
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(stacks[n]) && items[i].getAmount() < max) {
                    int put = Math.min(amount, max - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + put);
                    amount -= put;
                }
            }
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] == null) {
                    items[i] = stacks[n].clone();
                    items[i].setAmount(Math.min(amount, max));
                    amount -= items[i].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = stacks[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    /** Takes away the amount of each stack from similar stacks; what was not found is returned. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            // A null stack fails here with a NullPointerException; Bukkit checks for null elements
            // first and throws IllegalArgumentException.
            ItemStack wanted = stacks[n].clone();
            int amount = wanted.getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(wanted)) {
                    int take = Math.min(amount, items[i].getAmount());
                    amount -= take;
                    items[i].setAmount(items[i].getAmount() - take);
                    if (items[i].getAmount() == 0) {
                        items[i] = null;
                    }
                }
            }
            if (amount > 0) {
                wanted.setAmount(amount);
                left.put(n, wanted);
            }
        }
        return left;
    }

    /** Empties every slot whose stack equals the given one, amount included. */
    public void remove(ItemStack s) {
        for (int i = 0; i < items.length; i++) {
            if (s.equals(items[i])) {
                items[i] = null;
            }
        }
    }

    public HashMap<Integer, ? extends ItemStack> all(Material m) {
        HashMap<Integer, ItemStack> found = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getType() == m) {
                found.put(i, items[i]);
            }
        }
        return found;
    }
}
