/*
 * Lets a spawner's owner open a nine-slot menu by right-clicking the placed spawner, then handles
 * clicks there to activate it or raise its level. openUpgradeMenu builds the menu and stores the
 * spawner in menudekiSpawner under the player's UUID. onInventoryClick recognises the menu by its
 * title and takes the spawner from that map. It identifies the clicked button by comparing it with
 * freshly rebuilt copies of the configured button items. Costs and speeds per level come from the
 * yukseltme config under keys such as "Level4.Kredi", "Level4.OyunParasi" and "Level4.Hiz".
 */
package me.peldetra.items.listeners.yukseltme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HologramAPI;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.serialize.ItemSpawner;
import me.java9.kredi.KrediAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemSpawnerYukseltmeListener implements Listener {


    /**
     * Maps player UUID strings to the spawner whose menu each last opened. Each open overwrites
     * the entry and nothing here removes it, so a click always acts on the most recent one.
     */
    HashMap<String, ItemSpawner> menudekiSpawner = new HashMap<>();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){
        Player p = e.getPlayer();
        ItemSpawner item;
        // The menu opens only for a right click on a spawner block that is registered and owned by
        // the clicker's UUID. Cancelling stops the default interaction.
        if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType() == Material.MOB_SPAWNER){
            if(API.getItemSpawnerFromLocation(e.getClickedBlock().getLocation()) != null){
                if(Objects.equals((item = API.getItemSpawnerFromLocation(e.getClickedBlock().getLocation())).getOwner(), p.getUniqueId().toString())){
                    e.setCancelled(true);
                    openUpgradeMenu(p, item);
                }
            }
        }
    }

    public void openUpgradeMenu(Player p, ItemSpawner item){
        // Clicks recognise the menu by this title alone, so any inventory with the same title is
        // treated as this menu.
        Inventory inv = Bukkit.createInventory(null, 9, MessageUtil.YUKSELTME_MENU_TITLE);

        // Slot 0 holds the activation button only while the spawner is inactive, with its lore
        // lines colour-translated.
        if(!item.isAktif()){
            ItemStack aktif = MessageUtil.AKTIFLESTIRME_ITEM.getItemStack();
            if(aktif.hasItemMeta()){
                ItemMeta meta = aktif.getItemMeta();
                if(meta.hasLore()){
                    ArrayList<String> templore = new ArrayList<>();
                    for(String s: meta.getLore()){
                        templore.add(API.chatcolor(s));
                    }
                    meta.setLore(templore);
                }
                aktif.setItemMeta(meta);
            }
            inv.setItem(0, aktif);
        }

        // Slot 8 shows the upgrade button only below level 10, the highest level. Costs come from
        // the next level's keys: level 3 reads "Level4.Kredi" and "Level4.OyunParasi", and getInt
        // gives 0 for a missing key.
        if(MessageUtil.YUKSELTME_AKTIF && item.getLvl() < 10){
            String yenilvl = String.valueOf(item.getLvl() + 1);
            int kredi = API.yukseltme.getConfig().getInt("Level" + yenilvl + ".Kredi");
            int oyunparasi = API.yukseltme.getConfig().getInt("Level" + yenilvl + ".OyunParasi");
            ItemStack itemstack = MessageUtil.YUKSELTME_ITEM.getItemStack();
            if(itemstack.hasItemMeta()){
                ItemMeta meta = itemstack.getItemMeta();
                if(meta.hasLore()){
                    ArrayList<String> templore = new ArrayList<>();
                    for(String s: meta.getLore()){
                        templore.add(API.chatcolor(s.replaceAll("%kredi%", String.valueOf(kredi)).replaceAll("%oyun-parasi%", String.valueOf(oyunparasi))));
                    }
                    meta.setLore(templore);
                    itemstack.setItemMeta(meta);
                }
            }
            inv.setItem(8, itemstack);
        }

        // Slot 4 always shows the current speed and the spawner type ID.
        ItemStack itemstack = MessageUtil.BILGILENDIRME_ITEM.getItemStack();
        ItemMeta m = itemstack.getItemMeta();
        if(m.hasLore()){
            ArrayList<String> templore = new ArrayList<>();
            for(String s: m.getLore()){
                templore.add(API.chatcolor(s.replaceAll("%hiz%", String.valueOf(item.getHiz())).replaceAll("%ne-cikiyor%", item.getType().getSpawnerid())));
            }
            m.setLore(templore);
        }
        itemstack.setItemMeta(m);
        inv.setItem(4, itemstack);
        // The spawner is stored before the menu opens so the click handler can find it.
        menudekiSpawner.put(p.getUniqueId().toString(), item);
        p.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        // Empty or air slots are skipped before the title check.
        if(e.getCurrentItem() == null)
            return;
        if(e.getCurrentItem().getType().equals(Material.AIR))
            return;

        if(Objects.equals(e.getInventory().getTitle(), MessageUtil.YUKSELTME_MENU_TITLE)){
            // Every click in the menu is cancelled, so no button can be taken out.
            e.setCancelled(true);
            Player p = (Player) e.getWhoClicked();
            if (menudekiSpawner.get(e.getWhoClicked().getUniqueId().toString()) == null) {
                p.closeInventory();
                p.sendMessage(MessageUtil.ERROR_MESSAGE);
                return;
            }
            ItemSpawner item = menudekiSpawner.get(p.getUniqueId().toString());

            // The buttons are rebuilt the same way openUpgradeMenu built them because isSimilar
            // compares meta, lore included. If the two lore steps differ, clicks never match.
            ItemStack aktif = MessageUtil.AKTIFLESTIRME_ITEM.getItemStack();
            if(aktif.hasItemMeta()){
                ItemMeta meta = aktif.getItemMeta();
                if(meta.hasLore()){
                    ArrayList<String> templore = new ArrayList<>();
                    for(String s: meta.getLore()){
                        templore.add(API.chatcolor(s));
                    }
                    meta.setLore(templore);
                }
                aktif.setItemMeta(meta);
            }

            if(e.getCurrentItem().isSimilar(aktif)){
                if(item.isAktif()){
                    p.closeInventory();
                    p.sendMessage(MessageUtil.ERROR_MESSAGE);
                }else {
                    // Activation goes through API.nms with true, then slot 0 of the open menu is
                    // cleared.
                    API.nms.setItemSpawner(p, item, true);
                    e.getInventory().setItem(0, new ItemStack(Material.AIR));
                    p.updateInventory();
                }
            }

            if(MessageUtil.YUKSELTME_AKTIF){
                // Costs are reread for level + 1 on each click, so they equal what the button
                // showed only while the config and the level are unchanged.
                String yenilvl = String.valueOf(item.getLvl() + 1);
                int kredi = API.yukseltme.getConfig().getInt("Level" + yenilvl + ".Kredi");
                int oyunparasi = API.yukseltme.getConfig().getInt("Level" + yenilvl + ".OyunParasi");
                ItemStack yukseltme = MessageUtil.YUKSELTME_ITEM.getItemStack();
                if(yukseltme.hasItemMeta()){
                    ItemMeta meta = yukseltme.getItemMeta();
                    if(meta.hasLore()){
                        ArrayList<String> templore = new ArrayList<>();
                        for(String s: meta.getLore()){
                            templore.add(API.chatcolor(s.replaceAll("%kredi%", String.valueOf(kredi)).replaceAll("%oyun-parasi%", String.valueOf(oyunparasi))));
                        }
                        meta.setLore(templore);
                        yukseltme.setItemMeta(meta);
                    }
                }

                if(e.getCurrentItem().isSimilar(yukseltme)){
                    // At level 10 or above a click on the button only sends the max-level message.
                    if(item.getLvl() < 10){

                        if(!(MessageUtil.KREDI_AKTIF || MessageUtil.VAULT_AKTIF)){
                            p.closeInventory();
                            p.sendMessage(MessageUtil.ERROR_MESSAGE);
                        }else{

                            // A level whose costs are both zero is refused.
                            if(oyunparasi == 0 && kredi == 0)
                            {
                                p.closeInventory();
                                p.sendMessage(MessageUtil.ERROR_MESSAGE);
                            }else {

                                // Money is only checked at this point; the balance is compared
                                // with the int cost.
                                if(oyunparasi != 0){
                                    if(MessageUtil.VAULT_AKTIF){
                                        if(API.economy.getBalance(p) < oyunparasi){
                                            p.closeInventory();
                                            p.sendMessage(MessageUtil.YETERLI_PARAN_YOK);
                                            return;
                                        }
                                    }else {
                                        p.closeInventory();
                                        p.sendMessage(MessageUtil.ERROR_MESSAGE);
                                        return;
                                    }
                                }

                                if(kredi != 0){
                                    if(MessageUtil.KREDI_AKTIF){
                                        if(KrediAPI.getKredi(p.getUniqueId().toString()) < kredi){
                                            p.closeInventory();
                                            p.sendMessage(MessageUtil.YETERLI_KREDIN_YOK);
                                            return;
                                        }else{
                                            KrediAPI.removeKredi(p.getUniqueId().toString(), kredi);
                                        }
                                    }else {
                                        p.closeInventory();
                                        p.sendMessage(MessageUtil.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                // The money is taken after the Kredi check, so a refused upgrade costs none.
                                if(oyunparasi != 0)
                                    API.economy.withdrawPlayer(p, oyunparasi);

                                // The level rises first, then the speed is read for the new level,
                                // so going from 3 to 4 reads "Level4.Hiz".
                                item.setLvl(item.getLvl() + 1);
                                item.setHiz(API.yukseltme.getConfig().getInt("Level" + item.getLvl() + ".Hiz"));
                                p.closeInventory();

                                // Only an active spawner is passed through API.nms again after the
                                // change.
                                if(item.isAktif())
                                    API.nms.setItemSpawner(p, item, true);

                                p.sendMessage(MessageUtil.YUKSELTME_BASARILI);
                                // Any hologram stored under the spawner's ID as a string is
                                // deleted, and registerHolograms creates a new one with the
                                // player's name.
                                if(MessageUtil.HOLOGRAM_AKTIF){
                                    if(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())) != null){
                                        HologramAPI.hologramManager.deleteHologram(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())));
                                    }
                                    HologramAPI.registerHolograms(item, p.getName());
                                }

                            }

                        }
                    }else {
                        p.closeInventory();
                        p.sendMessage(MessageUtil.MAX_SEVIYE);
                    }
                }
            }
        }
    }

}
