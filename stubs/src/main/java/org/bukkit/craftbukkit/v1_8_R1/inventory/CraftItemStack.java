package org.bukkit.craftbukkit.v1_8_R1.inventory;

import net.minecraft.server.v1_8_R1.Item;
import net.minecraft.server.v1_8_R1.ItemStack;

/** Stand-in for CraftBukkit v1_8_R1's CraftItemStack. */
public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack from) {
        // CraftBukkit returns null for a null or air stack; this stub has no such check.
        ItemStack s = new ItemStack(Item.getById(from.getTypeId()), from.getAmount());
        s.copy(from);
        return s;
    }
}
