/*
 * Lets an operator pull a placed spawner, found by numeric ID, out of the world and into their own
 * inventory, taking over its ownership. The spawner moves from the previous owner's Oyuncu spawner
 * list to the operator's. Its block is set to air, its location and its placed and active flags
 * are cleared, and its hologram is deleted when holograms are enabled. The previous owner is told
 * when getPlayer() returns them.
 */
package me.peldetra.items.commands.itemsp.spawner;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HologramAPI;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSpawnerCekCommand implements CommandInterface {
  private StringBuilder helpmessage = buildHelpMessage();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      if (p.isOp()) {
        if (args.length == 2) {
          int id = 0;
          try {
            id = Integer.parseInt(args[1]);
          } catch (Exception e) {
            p.sendMessage(this.helpmessage.toString());
            return false;
          } 
          if (API.getItemSpawnerFromID(id) != null) {
            ItemSpawner item = API.getItemSpawnerFromID(id);
            if (item.yerde()) {
              // Space is checked before any state changes, so a full inventory leaves the spawner
              // and both owners' lists untouched.
              if (API.checkInventory(p, item.getType().getKendisi().getItemStack())) {
                API.nms.setItemSpawner(item);
                // The old owner is looked up from item.getOwner() before setOwner below replaces
                // it; reversing these would remove the entry from the operator's own list instead.
                Oyuncu oyuncu = API.getOyuncuFromUUID(item.getOwner());
                if (oyuncu.getPlayer() != null)
                  oyuncu.getPlayer().sendMessage(MessageUtil.YONETICI_SPAWNERINI_CEKTI); 
                oyuncu.getSpawners().remove(item);
                item.setOwner(p.getUniqueId().toString());
                item.setLvl(item.getLvl());
                API.getOyuncuFromUUID(p.getUniqueId().toString()).getSpawners().add(item);
                // The block is cleared using getLoc() before setLoc(null) runs, since that
                // location is needed to find it.
                if (p.getWorld().getBlockAt(item.getLoc().getLocation()) != null) {
                  Block block = p.getWorld().getBlockAt(item.getLoc().getLocation());
                  block.setType(Material.AIR);
                } 
                item.setLoc(null);
                item.setYerde(false);
                item.setAktif(false);
                if (MessageUtil.HOLOGRAM_AKTIF)
                  if (HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())) != null)
                    HologramAPI.hologramManager.deleteHologram(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())));  
                // The stack given is the type's own item, added only after the check above
                // confirmed there is room for it.
                p.getInventory().addItem(item.getType().getKendisi().getItemStack());
              } else {
                p.sendMessage(MessageUtil.ENVANTERIN_DOLU);
              } 
            } else {
              p.sendMessage(MessageUtil.BU_ITEMSPAWNER_YERDE_DEGIL);
            } 
          } else {
            p.sendMessage(MessageUtil.BU_ID_YANLIS);
          } 
        } else {
          p.sendMessage(this.helpmessage.toString());
        } 
      } else {
        p.sendMessage(MessageUtil.NO_PERM_MESSAGE);
      } 
    } else {
      sender.sendMessage(MessageUtil.KONSOL_KOMUT);
    } 
    return false;
  }
  
  private StringBuilder buildHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_CEK_KOMUT);
    return this.helpmessage;
  }
}
