/*
 * Lets an operator switch a spawner, looked up by numeric ID, between two states through API.nms,
 * using an ID and a true/false flag as arguments. Non-players, non-operators, wrong argument
 * counts, unparsable IDs and unknown IDs each get their own message, and every path returns false.
 */
package me.peldetra.items.commands.itemsp.spawner;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSpawnerAktifCommand implements CommandInterface {
  private StringBuilder helpmessage = buildHelpMessage();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      if (p.isOp()) {
        // args[0] is not read here; args[1] is the ID and args[2] the flag.
        if (args.length == 3) {
          int id = 0;
          try {
            id = Integer.parseInt(args[1]);
          } catch (Exception e) {
            p.sendMessage(this.helpmessage.toString());
            return false;
          } 
          if (API.getItemSpawnerFromID(id) != null) {
            ItemSpawner item = API.getItemSpawnerFromID(id);
            boolean aktif = false;
            try {
              // Boolean.parseBoolean does not throw. Only "true", in any letter case, gives true,
              // so "yes" or "1" take the false branch.
              aktif = Boolean.parseBoolean(args[2]);
            } catch (Exception e) {
              p.sendMessage(this.helpmessage.toString());
              return false;
            } 
            // A true flag calls the three-argument setItemSpawner with the sender and false; any
            // other value calls the one-argument overload. The reply then swaps %boolean% for the
            // parsed value.
            if (aktif) {
              API.nms.setItemSpawner(p, item, false);
            } else {
              API.nms.setItemSpawner(item);
            } 
            p.sendMessage(MessageUtil.ITEMSPAWNER_AKTIF.replaceAll("%boolean%", String.valueOf(aktif)));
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
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_AKTIF_KOMUT);
    return this.helpmessage;
  }
}
