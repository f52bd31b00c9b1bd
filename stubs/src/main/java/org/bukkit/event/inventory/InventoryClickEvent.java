package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent: raw slots run through the top inventory, then the player's 36. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final Player who;
    private final InventoryView view;
    private final int rawSlot;
    private final ItemStack current;

    public InventoryClickEvent(Player who, InventoryView view, int rawSlot) {
        this.who = who;
        this.view = view;
        this.rawSlot = rawSlot;
        this.current = getClickedInventory().getItem(getSlot());
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    public int getSlot() {
        // Raw slots past the top map straight on: with a 27-slot top, raw 27 is slot 0 here, where
        // Bukkit's view gives slot 9 and puts the hotbar last.
        return rawSlot < view.getTopInventory().getSize() ? rawSlot : rawSlot - view.getTopInventory().getSize();
    }

    /** The clicked stack as it was when the click happened. */
    public ItemStack getCurrentItem() {
        return current;
    }
}
