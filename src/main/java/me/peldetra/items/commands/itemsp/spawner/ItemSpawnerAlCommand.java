/*
 * Gives an operator spawner items of a type named by a string ID: one by default, or a count given
 * as a third argument. Before anything is added, API.checkInventory is asked whether the sender's
 * inventory can take that many copies of the type's item stack. Each copy creates a new
 * ItemSpawner that records the sender's UUID as owner and the type's spawner ID.
 */
package me.peldetra.items.commands.itemsp.spawner;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.ItemSpawnerType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSpawnerAlCommand implements CommandInterface {
  private StringBuilder helpmessage = buildHelpMessage();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      if (p.isOp()) {
        if (args.length == 2) {
          // The type ID is passed on as the raw string and never parsed as a number, unlike the
          // spawner IDs in the sibling commands.
          if (API.getItemSpawnerTypeFromID(args[1]) != null) {
            ItemSpawnerType type = API.getItemSpawnerTypeFromID(args[1]);
            int amount = 1;
            if (API.checkInventory(p, type.getKendisi().getItemStack(), amount)) {
              ItemSpawner item = new ItemSpawner(p.getUniqueId().toString(), type.getSpawnerid());
              p.getInventory().addItem(item.getType().getKendisi().getItemStack());
              p.updateInventory();
              p.sendMessage(MessageUtil.ITEMSPAWNER_VERILDI);
            } else {
              p.sendMessage(MessageUtil.ENVANTERIN_DOLU.replaceAll("%player%", p.getName()));
            } 
          } else {
            p.sendMessage(MessageUtil.BU_ID_YANLIS);
          } 
        } else if (args.length == 3) {
          if (API.getItemSpawnerTypeFromID(args[1]) != null) {
            ItemSpawnerType type = API.getItemSpawnerTypeFromID(args[1]);
            int amount = 1;
            try {
              // A count that is not an integer ends the command with no message at all.
              amount = Integer.parseInt(args[2]);
            } catch (Exception e) {
              return false;
            } 
            if (API.checkInventory(p, type.getKendisi().getItemStack(), amount)) {
              // Each pass builds one ItemSpawner and adds the type's stack, so a count of 3 gives
              // three objects and three addItem calls. A zero or negative count runs no passes,
              // and this branch sends no confirmation in any case.
              for (int i = 0; i < amount; i++) {
                ItemSpawner item = new ItemSpawner(p.getUniqueId().toString(), type.getSpawnerid());
                p.getInventory().addItem(item.getType().getKendisi().getItemStack());
                p.updateInventory();
              } 
            } else {
              p.sendMessage(MessageUtil.ENVANTERIN_DOLU.replaceAll("%player%", p.getName()));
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
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_AL_KOMUT);
    return this.helpmessage;
  }
}
