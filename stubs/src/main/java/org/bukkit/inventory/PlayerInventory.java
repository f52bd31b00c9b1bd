package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory: 36 slots and a held hotbar slot. */
public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public int getHeldItemSlot() {
        return held;
    }

    public void setHeldItemSlot(int slot) {
        held = slot;
    }
}
