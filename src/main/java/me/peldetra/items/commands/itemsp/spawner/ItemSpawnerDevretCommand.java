/*
 * Handles spawner transfers between online players while MessageUtil.SPAWNER_DEVRET_AKTIF is set.
 * With no extra arguments it opens the sender's pending-approval menu. With a target name it
 * offers the held spawner for free, and with a name and an integer price it offers it at that
 * price. An offer puts the same ItemSpawner object into the target's Onaybekleyenler list and the
 * sender's Devrettikleri list, then takes its stack out of the sender's inventory. The two static
 * methods show those lists as 54-slot menus.
 */
package me.peldetra.items.commands.itemsp.spawner;

import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ItemSpawnerDevretCommand implements CommandInterface {
  StringBuilder helpmessage = buildHelpMessage();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      // This flag gates every branch, including opening the pending menu.
      if (MessageUtil.SPAWNER_DEVRET_AKTIF) {
        if (args.length == 1) {
          openPendingMenu(p);
        } else if (args.length == 2) {
          // Bukkit.getPlayer matches online players only, so offline names get the not-found
          // message.
          if (Bukkit.getPlayer(args[1]) != null) {
            Player target = Bukkit.getPlayer(args[1]);
            // An ID of 0 from getIDFromItemStack is treated as no spawner in hand.
            if (API.getIDFromItemStack(p.getItemInHand()) != 0) {
              ItemSpawner item = API.getItemSpawnerFromID(API.getIDFromItemStack(p.getItemInHand()));
              if (Objects.equals(item.getOwner(), p.getUniqueId().toString())) {
                if (!Objects.equals(target.getUniqueId().toString(), p.getUniqueId().toString())) {
                  Oyuncu oyuncutarget = API.getOyuncuFromUUID(target.getUniqueId().toString());
                  Oyuncu oyuncuplayer = API.getOyuncuFromUUID(p.getUniqueId().toString());
                  // The offer is refused once either list holds 36 entries. This keeps lists
                  // filled here within the 53 slots the menus leave free beside the arrow.
                  if (oyuncutarget.getOnaybekleyenler().size() >= 36 || oyuncuplayer.getDevrettikleri().size() >= 36) {
                    p.sendMessage(MessageUtil.DAHA_FAZLA_DEVREDEMEZSIN);
                  } else {
                    // A free offer stores a price of 0.0 on the shared object, overwriting any
                    // earlier price.
                    item.setFiyat(0.0);
                    oyuncutarget.getOnaybekleyenler().add(item);
                    oyuncuplayer.getDevrettikleri().add(item);
                    // Bukkit's Inventory.remove(ItemStack) clears every slot whose stack matches
                    // exactly, type and amount included.
                    p.getInventory().remove(item.getType().getKendisi().getItemStack());
                    p.updateInventory();
                    p.sendMessage(MessageUtil.PLAYER_DEVREDILDI.replaceAll("%target%", target.getName()).replaceAll("%fiyat%", String.valueOf(item.getFiyat())));
                    target.sendMessage(MessageUtil.TARGET_DEVREDILDI.replaceAll("%player%", p.getName()));
                  } 
                } else {
                  p.sendMessage(MessageUtil.KENDINE_DEVRETME);
                } 
              } else {
                // If the held spawner belongs to someone else, the sender is told so, its stack is
                // taken from their inventory and the object goes to API.KaybolanItemSpawner; the
                // priced branch does the same.
                p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
                p.getInventory().remove(item.getType().getKendisi().getItemStack());
                p.updateInventory();
                API.KaybolanItemSpawner(item);
              } 
            } else {
              p.sendMessage(MessageUtil.ELINDE_ITEMSPAWNER_YOK);
            } 
          } else {
            p.sendMessage(MessageUtil.PLAYER_NOT_FOUND.replaceAll("%player%", args[1]));
          } 
        } else if (args.length == 3) {
          if (Bukkit.getPlayer(args[1]) != null) {
            Player target = Bukkit.getPlayer(args[1]);
            int fiyat = 0;
            try {
              // Prices go through Integer.parseInt, so a decimal such as 2.5 shows the help text.
              // Negative values parse and are stored as given.
              fiyat = Integer.parseInt(args[2]);
            } catch (Exception e) {
              p.sendMessage(this.helpmessage.toString());
              return false;
            } 
            if (API.getIDFromItemStack(p.getItemInHand()) != 0) {
              ItemSpawner item = API.getItemSpawnerFromID(API.getIDFromItemStack(p.getItemInHand()));
              if (Objects.equals(item.getOwner(), p.getUniqueId().toString())) {
                if (!Objects.equals(target.getUniqueId().toString(), p.getUniqueId().toString())) {
                  Oyuncu oyuncutarget = API.getOyuncuFromUUID(target.getUniqueId().toString());
                  Oyuncu oyuncuplayer = API.getOyuncuFromUUID(p.getUniqueId().toString());
                  // Same 36-entry limit as the free branch, written as the condition for allowing
                  // rather than refusing.
                  if (oyuncuplayer.getDevrettikleri().size() < 36 && oyuncutarget.getOnaybekleyenler().size() < 36) {
                    item.setFiyat(fiyat);
                    oyuncuplayer.getDevrettikleri().add(item);
                    oyuncutarget.getOnaybekleyenler().add(item);
                    p.getInventory().remove(item.getType().getKendisi().getItemStack());
                    p.updateInventory();
                    p.sendMessage(MessageUtil.PLAYER_DEVREDILDI.replaceAll("%target%", target.getName()).replaceAll("%fiyat%", String.valueOf(item.getFiyat())));
                    target.sendMessage(MessageUtil.TARGET_DEVREDILDI.replaceAll("%player%", p.getName()));
                  } else {
                    p.sendMessage(MessageUtil.DAHA_FAZLA_DEVREDEMEZSIN);
                  } 
                } else {
                  p.sendMessage(MessageUtil.KENDINE_DEVRETME);
                } 
              } else {
                p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
                p.getInventory().remove(item.getType().getKendisi().getItemStack());
                p.updateInventory();
                API.KaybolanItemSpawner(item);
              } 
            } else {
              p.sendMessage(MessageUtil.ELINDE_ITEMSPAWNER_YOK);
            } 
          } else {
            p.sendMessage(MessageUtil.PLAYER_NOT_FOUND.replaceAll("%player%", args[1]));
          } 
        } else {
          p.sendMessage(this.helpmessage.toString());
        } 
      } else {
        p.sendMessage(MessageUtil.DEVRETME_AKTIF_DEGIL);
      } 
    } else {
      sender.sendMessage(MessageUtil.KONSOL_KOMUT);
    } 
    return false;
  }
  
  private StringBuilder buildHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_DEVRET_GUI_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_DEVRET_KOMUT);
    return this.helpmessage;
  }
  
  public static void openPendingMenu(Player p) {
    // Entries are added in list order with addItem, which fills the first free slots. Slot 53 is
    // then set to the arrow, overwriting anything an entry may have put there.
    Inventory inv = Bukkit.createInventory(null, 54, MessageUtil.ONAY_BEKLEYEN_MENU_TITLE);
    Oyuncu o = API.getOyuncuFromUUID(p.getUniqueId().toString());
    for (ItemSpawner item : o.getOnaybekleyenler())
      inv.addItem(API.getItemStackFromItemSpawner(item)); 
    inv.setItem(53, MessageUtil.ONAY_BEKLEYEN_MENU_ARROW.getItemStack());
    p.openInventory(inv);
  }
  
  /**
   * Mirrors openPendingMenu for the sender's Devrettikleri list, with its own title and arrow.
   */
  public static void openTransferredMenu(Player p) {
    Inventory inv = Bukkit.createInventory(null, 54, MessageUtil.DEVRETTIKLERI_MENU_TITLE);
    Oyuncu o = API.getOyuncuFromUUID(p.getUniqueId().toString());
    for (ItemSpawner item : o.getDevrettikleri())
      inv.addItem(API.getItemStackFromItemSpawner(item)); 
    inv.setItem(53, MessageUtil.DEVRETTIKLERI_MENU_ARROW.getItemStack());
    p.openInventory(inv);
  }
}
