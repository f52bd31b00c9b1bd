/*
 * Handles clicks in the recovery menu opened by ItemSpawnerKurtarCommand. Clicking a listed
 * spawner removes it from the player's Kurtarma list, puts the clicked stack into their inventory
 * and reopens the menu with the remaining entries.
 */
package me.peldetra.items.listeners.commands;

import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerKurtarCommand;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class KurtarmaListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onRecoveryMenuClick(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCurrentItem().getType().equals(Material.AIR)) {
            return;
        }
        Player p = (Player) e.getWhoClicked();
        ItemStack itemstack = e.getCurrentItem();



        // getInventory is the top inventory, so this cancels every click while the menu is open,
        // including shift-clicks from the player's own inventory. Only clicks inside the menu
        // itself go on to recovery below.
        if (Objects.equals(e.getInventory().getTitle(), MessageUtil.KURTAR_MENU_TITLE)) {
            e.setCancelled(true);

        }
        if (Objects.equals(e.getClickedInventory().getTitle(), MessageUtil.KURTAR_MENU_TITLE)) {
            e.setCancelled(true);

            if (API.getIDFromItemStack(itemstack) == 0) {
                return;
            } else {
                ItemSpawner item = API.getItemSpawnerFromID(API.getIDFromItemStack(itemstack));

                if (API.checkInventory(p, item.getType().getKendisi().getItemStack())) {
                    Oyuncu o = API.getOyuncuFromUUID(p.getUniqueId().toString());
                    // A false result means the spawner is no longer in the recovery list, so
                    // nothing is given.
                    if (!o.getKurtarma().remove(item)) {
                        return;
                    }

                    p.getInventory().addItem(itemstack);

                    // Reopening rebuilds the menu from the shrunken list. For example, with 40
                    // entries, recovering one leaves 39, and the entry that was 37th now becomes
                    // the 36th shown.
                    p.closeInventory();
                    ItemSpawnerKurtarCommand.openRecoveryMenu(p);
                } else {
                    p.sendMessage(MessageUtil.ENVANTERIN_DOLU);
                    p.closeInventory();
                }
            }
        }


    }
}
