/*
 * Handles clicks in the pending-approval menu, where a player accepts a spawner offered to them.
 * Acceptance needs the transfer feature flag, a matching pending entry, inventory room and enough
 * balance. It then moves the price from buyer to seller and makes the buyer the owner. The spawner
 * moves from the seller's Spawners and Devrettikleri lists to the buyer's Spawners list, and the
 * buyer gets the type's item. The seller is notified if online, and the arrow switches to the
 * transferred menu.
 */
package me.peldetra.items.listeners.commands;

import java.util.Objects;
import java.util.UUID;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerDevretCommand;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class OnayBekleyenlerListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onApprovalMenuClick(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCurrentItem().getType().equals(Material.AIR)) {
            return;
        }
        Player p = (Player) e.getWhoClicked();
        ItemStack itemstack = e.getCurrentItem();

        if (Objects.equals(e.getInventory().getTitle(), MessageUtil.ONAY_BEKLEYEN_MENU_TITLE)) {
            e.setCancelled(true);

            // The flag is checked after cancelling, so the click is still cancelled while the
            // feature is disabled.
            if (!MessageUtil.SPAWNER_DEVRET_AKTIF) {
                p.sendMessage(MessageUtil.DEVRETME_AKTIF_DEGIL);
                p.closeInventory();
                return;
            }

            if (itemstack.isSimilar(MessageUtil.ONAY_BEKLEYEN_MENU_ARROW.getItemStack())) {
                p.closeInventory();
                ItemSpawnerDevretCommand.openTransferredMenu(p);
            } else if (API.getIDFromItemStack(itemstack) == 0) {
                return;
            } else {
                ItemSpawner item = API.getItemSpawnerFromID(API.getIDFromItemStack(itemstack));

                // The clicked stack must equal the one built from the looked-up spawner, so an
                // item with a known ID that differs in any other way is ignored.
                if (itemstack.isSimilar(API.getItemStackFromItemSpawner(item))) {
                    // Membership is checked before the inventory and balance checks; the removal
                    // below is the final guard against accepting the same offer twice.
                    if (!API.getOyuncuFromUUID(p.getUniqueId().toString()).getOnaybekleyenler().contains(item)) {
                        return;
                    }
                    if (API.checkInventory(p, item.getType().getKendisi().getItemStack())) {
                        if (API.economy.getBalance(p) < item.getFiyat()) {
                            p.sendMessage(MessageUtil.YETERLI_PARAN_YOK);
                            p.closeInventory();
                            return;
                        }

                        if (!API.getOyuncuFromUUID(p.getUniqueId().toString()).getOnaybekleyenler().remove(item)) {
                            return;
                        }

                        String oldowner = item.getOwner();
                        // The stored owner must be a UUID string, because UUID.fromString throws
                        // on anything else.
                        OfflinePlayer seller = Bukkit.getOfflinePlayer(UUID.fromString(oldowner));

                        // A price of zero skips the economy. For example, at a price of 500, a
                        // buyer with 800 ends on 300 and the seller gains 500.
                        if (item.getFiyat() != 0) {
                            API.economy.withdrawPlayer(p, item.getFiyat());
                            API.economy.depositPlayer(seller, item.getFiyat());
                        }

                        Oyuncu o = API.getOyuncuFromUUID(oldowner);

                        // The same ItemSpawner object is re-owned, taken out of the seller's lists
                        // and added to the buyer's Spawners, not copied.
                        item.setOwner(p.getUniqueId().toString());
                        o.getDevrettikleri().remove(item);
                        o.getSpawners().remove(item);
                        item.setLvl(item.getLvl());

                        p.getInventory().addItem(item.getType().getKendisi().getItemStack());
                        API.getOyuncuFromUUID(p.getUniqueId().toString()).getSpawners().add(item);


                        if (o.getPlayer() != null) {
                            Player target = o.getPlayer();

                            // Closes the seller's transferred menu if it is open, so it no longer
                            // shows the accepted offer.
                            if (Objects.equals(target.getOpenInventory().getTopInventory().getTitle(), MessageUtil.DEVRETTIKLERI_MENU_TITLE)) {
                                target.closeInventory();
                            }

                            target.sendMessage(MessageUtil.OYUNCU_DEVRETTIGINI_ALDI
                                    .replaceAll("%player%", p.getName()));
                        }

                        p.closeInventory();
                        ItemSpawnerDevretCommand.openPendingMenu(p);
                    } else {
                        p.sendMessage(MessageUtil.ENVANTERIN_DOLU);
                        p.closeInventory();
                    }
                }

            }
        }


    }


}
