/*
 * Handles clicks in the menu of spawners a player has offered for transfer. The arrow switches to
 * the pending-approval menu, and clicking an offered spawner withdraws the offer. A withdrawal
 * takes the spawner out of the player's Devrettikleri list, gives them the type's item, and drops
 * a matching entry from each player's Onaybekleyenler list. Any online recipient is told the offer
 * was cancelled.
 */
package me.peldetra.items.listeners.commands;

import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerDevretCommand;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DevrettikleriListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDevretMenuClick(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCurrentItem().getType().equals(Material.AIR)) {
            return;
        }
        // The cast relies on the clicker being a Player.
        Player p = (Player) e.getWhoClicked();
        ItemStack itemstack = e.getCurrentItem();

        if (Objects.equals(e.getInventory().getTitle(), MessageUtil.DEVRETTIKLERI_MENU_TITLE)) {
            // The click is cancelled before any further check, so no click moves items in this
            // menu.
            e.setCancelled(true);

            if (itemstack.isSimilar(MessageUtil.DEVRETTIKLERI_MENU_ARROW.getItemStack())) {
                p.closeInventory();
                ItemSpawnerDevretCommand.openPendingMenu(p);
            } else if (API.getIDFromItemStack(itemstack) == 0) {
                return;
            } else {
                ItemSpawner item = API.getItemSpawnerFromID(API.getIDFromItemStack(itemstack));

                if (API.checkInventory(p, item.getType().getKendisi().getItemStack())) {
                    // remove returns false once the spawner is no longer offered, such as on a
                    // repeated click, so the item is never handed out twice.
                    if (!API.getOyuncuFromUUID(p.getUniqueId().toString()).getDevrettikleri().remove(item)) {
                        return;
                    }
                    p.getInventory().addItem(item.getType().getKendisi().getItemStack());



                    // Pending entries match by similarity of the type's item, not by spawner
                    // identity, so each player loses only their first pending entry of that type.
                    // The break right after remove also stops the for-each before it iterates a
                    // modified list. Offline players lose the entry but get no message.
                    for (Oyuncu o: API.oyuncu) {
                        for (ItemSpawner itemspawner : o.getOnaybekleyenler())
                            if (itemspawner.getType().getKendisi().getItemStack().isSimilar(item.getType().getKendisi().getItemStack())) {
                                o.getOnaybekleyenler().remove(itemspawner);

                                if (o.getPlayer() == null) {
                                    break;
                                }

                                Player target = o.getPlayer();

                                if (Objects.equals(target.getOpenInventory().getTopInventory().getTitle(), MessageUtil.ONAY_BEKLEYEN_MENU_TITLE)) {
                                    target.closeInventory();
                                }

                                target.sendMessage(MessageUtil.OYUNCU_SANA_DEVRETMEK_VAZGECTI.replaceAll("%player%", p.getName()));


                                break;
                            }
                    }


                    p.closeInventory();
                    ItemSpawnerDevretCommand.openTransferredMenu(p);
                } else {
                    p.sendMessage(MessageUtil.ENVANTERIN_DOLU);
                    p.closeInventory();
                }
            }
        }



    }




}
