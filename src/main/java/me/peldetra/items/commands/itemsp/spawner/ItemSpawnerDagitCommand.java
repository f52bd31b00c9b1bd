package me.peldetra.items.commands.itemsp.spawner;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawnerType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Hands every online player spawner items of the type whose id is args[1]. An optional args[2]
 * sets how many each gets, and the default is 1. Operators and the console may use it.
 */
public class ItemSpawnerDagitCommand implements CommandInterface {
  private StringBuilder helpmessage = buildHelpMessage();

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender.isOp()) {
      if (args.length == 2 || args.length == 3) {
        ItemSpawnerType type = API.getItemSpawnerTypeFromID(args[1]);
        int amount = 0;
        try {
          amount = args.length == 3 ? Integer.parseInt(args[2]) : 1;
        } catch (Exception e) {
          amount = 0;
        }
        if (amount < 1) {
          sender.sendMessage(this.helpmessage.toString());
        } else if (type == null) {
          sender.sendMessage(MessageUtil.BU_ID_YANLIS);
        } else if (amount > type.getKendisi().getItemStack().getMaxStackSize()) {
          sender.sendMessage(MessageUtil.MAX_STACK_SIZE);
        } else {
          // A player without room for the full amount is left out and named to the sender.
          for (Player p : Bukkit.getOnlinePlayers()) {
            if (ItemSpawnerVerCommand.ver(p, type, amount)) {
              p.sendMessage(MessageUtil.DAGIT_OYUNCU);
            } else {
              sender.sendMessage(MessageUtil.BU_OYUNCUNUN_ENVANTERI_DOLU.replaceAll("%player%", p.getName()));
            }
          }
        }
      } else {
        sender.sendMessage(this.helpmessage.toString());
      }
    } else {
      sender.sendMessage(MessageUtil.NO_PERM_MESSAGE);
    }
    return false;
  }

  private StringBuilder buildHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_DAGIT_KOMUT);
    return this.helpmessage;
  }
}
