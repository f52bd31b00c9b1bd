/*
 * Sells item spawners through signs. When an operator writes a sign whose first line equals the
 * configured header, onSignChange checks the count, price and spawner ID lines. It then rewrites
 * the sign from the MessageUtil templates and creates an ItemSpawnerSign for the sign's location.
 * onPlayerInteract later reads the four rendered lines back from the sign, charges the buyer
 * through the Vault economy or KrediAPI, and hands out the spawner items. onBlockBreak lets only
 * operators break a registered sign and removes it from API.tabelalar. Because a purchase reparses
 * the rendered lines, the templates must keep the count, the price with its leading P or K, and
 * the ID parseable.
 */
package me.peldetra.items.listeners.tabela;

import java.util.Objects;

import me.peldetra.items.ItemSpawnerPlugin;
import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.ItemSpawnerSign;
import me.peldetra.items.serialize.ItemSpawnerType;
import me.java9.kredi.KrediAPI;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemSpawnerSignListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onSignChange(SignChangeEvent e){
        Player p = e.getPlayer();
        // Only operators are handled here. A non-op's sign change passes through untouched, even
        // when it carries the header line.
        if(p.isOp()) {
                if(Objects.equals(e.getLine(0), MessageUtil.ITEMSPAWNER_SIGN_LINE1)){

                    // With neither Vault nor Kredi enabled nothing could be charged, so sign
                    // creation is refused outright.
                    if(!(MessageUtil.VAULT_AKTIF || MessageUtil.KREDI_AKTIF)){
                        e.setCancelled(true);
                        p.sendMessage(MessageUtil.TABELA_OLUSTURMA_KAPALI);

                    }else {
                        // All four lines must be filled. An empty line cancels the change and
                        // turns the sign block into air.
                        for(String s : e.getLines()){
                            if(s.isEmpty()){
                                p.sendMessage(MessageUtil.TABELA_OLUSTURURKEN_HATA);
                                e.setCancelled(true);
                                e.getBlock().setType(Material.AIR);
                                return;
                            }
                        }
                        String line2 = e.getLine(1);
                        String line3 = e.getLine(2);
                        String line4 = e.getLine(3);

                        // Unlike the empty-line and number errors, this rejection cancels the
                        // change but leaves the sign block in place.
                        if(!(line3.startsWith("K") || line3.startsWith("P"))){
                            p.sendMessage(MessageUtil.TABELA_OLUSTURURKEN_HATA);
                            e.setCancelled(true);
                            return;
                        }

                        // birim keeps the currency letter. A K needs Kredi enabled and a P needs
                        // Vault; the letter is later substituted for %bk% in the third template.
                        String birim = "";

                        if(line3.startsWith("K")){
                            if(!MessageUtil.KREDI_AKTIF){
                                e.setCancelled(true);
                                p.sendMessage(MessageUtil.KREDI_AKTIF_DEGIL);
                                return;
                            }
                            birim = "K";
                        }else if(line3.startsWith("P")){
                            if(!MessageUtil.VAULT_AKTIF){
                                e.setCancelled(true);
                                p.sendMessage(MessageUtil.VAULT_AKTIF_DEGIL);
                                return;

                            }
                            birim = "P";
                        }


                        // An unknown ID only sends a message. The change is not cancelled, so the
                        // sign keeps its typed text and no ItemSpawnerSign is created.
                        if(API.getItemSpawnerTypeFromID(line4) == null){
                            p.sendMessage(MessageUtil.BU_ID_YANLIS);
                        }else {
                            int adet = 0;
                            try{
                                // The count must parse as an int, so "64" gives adet 64. Any
                                // non-numeric text removes the block.
                                adet = Integer.parseInt(line2);
                            }catch (Exception ex){
                                p.sendMessage(MessageUtil.TABELA_OLUSTURURKEN_HATA);
                                e.setCancelled(true);
                                e.getBlock().setType(Material.AIR);
                                return;
                            }
                            if(adet == 0){
                                p.sendMessage(MessageUtil.TABELA_OLUSTURURKEN_HATA);
                                e.setCancelled(true);
                                e.getBlock().setType(Material.AIR);
                                return;
                            }

                            // A trailing "K" on the price line marks the price as thousands
                            String fiyatSatiri = line3.replaceAll(" ", "");
                            // sonHarf is the last character once spaces are stripped. For example,
                            // "K 25 K" becomes "K25K" and sonHarf is "K".
                            String sonHarf = fiyatSatiri.substring(fiyatSatiri.length() - 1, fiyatSatiri.length());
                            String binlik = "";
                            if(Objects.equals(sonHarf, "K")){
                                binlik = sonHarf;
                            }
                            int price = 0;
                            try{
                                if(Objects.equals(sonHarf, "K")){
                                    // Creation accepts only whole numbers. "K25K" gives price 25
                                    // and binlik "K", and the buyer later pays 25000.
                                    price = Integer.parseInt(fiyatSatiri.substring(1, fiyatSatiri.length() - 1));
                                }else {
                                    // Without the suffix, everything after the currency letter is
                                    // the price, so "P150" gives 150. A decimal such as "P1.5"
                                    // fails Integer.parseInt and removes the block.
                                    price = Integer.parseInt(fiyatSatiri.substring(1, fiyatSatiri.length()));
                                }
                            }catch (Exception ex){
                                p.sendMessage(MessageUtil.TABELA_OLUSTURURKEN_HATA);
                                e.setCancelled(true);
                                e.getBlock().setType(Material.AIR);
                                return;
                            }

                            // Only the first line is passed through API.chatcolor here; the other
                            // three are the templates with their placeholders replaced.
                            String lastline1 = API.chatcolor(MessageUtil.ITEMSPAWNER_SIGN_LINE1);
                            String lastline2 = MessageUtil.ITEMSPAWNER_SIGN_LINE2.replaceAll("%adet%", line2);
                            // For "K25K", %fiyat% becomes 25, %bk% becomes K and %K% becomes K.
                            String lastline3 = MessageUtil.ITEMSPAWNER_SIGN_LINE3.replaceAll("%fiyat%", String.valueOf(price)).replaceAll("%bk%", birim).replaceAll("%K%", binlik);
                            String lastline4 = MessageUtil.ITEMSPAWNER_SIGN_LINE4.replaceAll("%esya%", line4);

                            e.setLine(0, lastline1);
                            e.setLine(1, lastline2);
                            e.setLine(2, lastline3);
                            e.setLine(3, lastline4);

                            // The new ItemSpawnerSign gets the block location and the four
                            // rendered lines; the reference is not kept here.
                            new ItemSpawnerSign(e.getBlock().getLocation(), lastline1, lastline2, lastline3, lastline4);
                            p.sendMessage(MessageUtil.TABELA_OLUSTURULDU);
                            e.getBlock().getState().update();
                        }

                    }
                }
        }

    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent e){
        // Only a block at a location known as a spawner sign is guarded; any other block breaks
        // normally.
        if(API.getSignFromLocation(e.getBlock().getLocation()) != null){
            ItemSpawnerSign tabela = API.getSignFromLocation(e.getBlock().getLocation());
            if(e.getPlayer().isOp()){
                // An operator's break also drops the sign from API.tabelalar. Anyone else's break
                // is cancelled.
                API.tabelalar.remove(tabela);
                e.getPlayer().sendMessage(MessageUtil.TABELA_KIRILDI);
            }else{
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent e){
        if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
            return;
        Block b = e.getClickedBlock();
        // getState is checked first so the cast to Sign below cannot fail.
        if (!(b.getState() instanceof Sign)) {
            return;
        }
        // A sign that is not registered at this location is ignored, so ordinary signs keep
        // working.
        if(API.getSignFromLocation(b.getLocation()) == null)
            return;

        Player p = e.getPlayer();

        Sign sign = (Sign) b.getState();
        if(!(MessageUtil.VAULT_AKTIF || MessageUtil.KREDI_AKTIF)){
            e.setCancelled(true);
            p.sendMessage(MessageUtil.ERROR_MESSAGE);
        }else {

            // If the ID on line 4 no longer matches a type, the sign block is turned to air and the
            // sign is dropped from API.tabelalar.
            if (API.getItemSpawnerTypeFromID(sign.getLine(3)) == null) {
                b.setType(Material.AIR);
                API.tabelalar.remove(API.getSignFromLocation(b.getLocation()));
                p.sendMessage(MessageUtil.BU_ID_YANLIS);
            } else {

                ItemSpawnerType item = API.getItemSpawnerTypeFromID(sign.getLine(3));

                int amount = 0;
                try {
                    amount = Integer.parseInt(sign.getLine(1));
                } catch (Exception ex) {
                    p.sendMessage(MessageUtil.ERROR_MESSAGE);
                    return;
                }

                double sonfiyat = 0;
                String tur = "";

                String fiyat = sign.getLine(2);
                fiyat = fiyat.replaceAll(" ", "");

                // A price line without a leading P or K deletes the sign block and drops its
                // registration.
                if (!(fiyat.startsWith("P") || fiyat.startsWith("K"))) {
                    b.setType(Material.AIR);
                    API.tabelalar.remove(API.getSignFromLocation(b.getLocation()));
                    p.sendMessage(MessageUtil.ERROR_MESSAGE);
                } else {

                    // A trailing K means thousands: "K25K" parses 25, and sonfiyat becomes
                    // 25000.0. This path accepts whole numbers only.
                    if (Objects.equals(fiyat.substring(fiyat.length() - 1), "K")) {
                        try {
                            sonfiyat = Integer.parseInt(fiyat.substring(1, fiyat.length() - 1));
                            sonfiyat = sonfiyat * 1000;
                        } catch (Exception ex) {
                            b.setType(Material.AIR);
                            API.tabelalar.remove(API.getSignFromLocation(b.getLocation()));
                            p.sendMessage(MessageUtil.ERROR_MESSAGE);
                            return;
                        }
                    } else {
                        try {
                            // Without the suffix the rest parses as a double, so "P150" gives
                            // 150.0.
                            sonfiyat = Double.parseDouble(fiyat.substring(1, fiyat.length()));
                        } catch (Exception ex) {
                            b.setType(Material.AIR);
                            API.tabelalar.remove(API.getSignFromLocation(b.getLocation()));
                            p.sendMessage(MessageUtil.ERROR_MESSAGE);
                            return;
                        }

                    }


                    // The leading letter chooses the currency. tur holds the label that the
                    // charging step tests and the success message shows.
                    if (fiyat.startsWith("P")) {
                        if(!MessageUtil.VAULT_AKTIF){
                            e.setCancelled(true);
                            p.sendMessage(MessageUtil.VAULT_AKTIF_DEGIL);
                            return;
                        }
                        tur = "Oyun Parası";
                    } else {
                        if(!MessageUtil.KREDI_AKTIF){
                            e.setCancelled(true);
                            p.sendMessage(MessageUtil.KREDI_AKTIF_DEGIL);
                            return;
                        }
                        tur = "Kredi";
                    }

                    // The space check runs before any charge, so a full inventory costs the buyer
                    // nothing.
                    if(!API.checkInventory(p, item.getKendisi().getItemStack(), amount)){
                        p.sendMessage(MessageUtil.ENVANTERIN_DOLU);
                    }else {

                        if (Objects.equals(tur, "Oyun Parası")) {
                            // Vault money is compared and withdrawn as a double, and only when the
                            // balance covers the price.
                            if (API.economy.getBalance(p) < sonfiyat) {
                                p.sendMessage(MessageUtil.YETERLI_PARAN_YOK);
                                return;
                            } else {
                                API.economy.withdrawPlayer(p, sonfiyat);
                            }
                        }

                        if (Objects.equals(tur, "Kredi")) {
                            if (KrediAPI.getKredi(p.getUniqueId().toString()) < sonfiyat) {
                                p.sendMessage(MessageUtil.YETERLI_KREDIN_YOK);
                                return;
                            } else {
                                // Kredi is handled as an int, so the cast drops any fraction of
                                // sonfiyat.
                                KrediAPI.removeKredi(p.getUniqueId().toString(), (int) sonfiyat);
                            }
                        }

                        // Each unit bought creates one ItemSpawner owned by the buyer's UUID and
                        // adds one item stack of its type.
                        for (int i = 0; i < amount; i++) {

                            final ItemSpawner itemspawner = new ItemSpawner(p.getUniqueId().toString(), item.getSpawnerid());
                            itemspawner.setOwner(p.getUniqueId().toString());

                            // A creative buyer is switched to survival and the item is added one
                            // tick later. From the second unit on the player is already in
                            // survival, so only the first unit is delayed.
                            if (p.getGameMode().equals(GameMode.CREATIVE)) {
                                p.setGameMode(GameMode.SURVIVAL);
                                Bukkit.getScheduler().scheduleSyncDelayedTask(ItemSpawnerPlugin.getPlugin(), new Runnable() {
                                    @Override
                                    public void run() {
                                        p.getInventory().addItem(itemspawner.getType().getKendisi().getItemStack());
                                    }
                                }, 1L);

                            } else {
                                p.getInventory().addItem(itemspawner.getType().getKendisi().getItemStack());
                            }

                        }
                        // The price appears as a double, so "K25K" shows 25000.0, and tur replaces
                        // %kredi-oyunparasi%.
                        p.sendMessage(MessageUtil.TABELA_SATIN_ALMA_BASARILI.replaceAll("%spawnername%", item.getSpawnerid()).replaceAll("%fiyat%", sonfiyat + "").replaceAll("%kredi-oyunparasi%", tur));
                    }
                }
            }
        }

    }


}
