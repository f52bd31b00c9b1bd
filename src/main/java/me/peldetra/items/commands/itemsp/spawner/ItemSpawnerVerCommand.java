package me.peldetra.items.commands.itemsp.spawner;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.ItemSpawnerType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Gives the online player args[1] spawner items of the type whose id is args[2]. An optional
 * args[3] sets how many, and the default is 1. Operators and the console may use it.
 */
public class ItemSpawnerVerCommand implements CommandInterface {
  private StringBuilder helpmessage = buildHelpMessage();

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender.isOp()) {
      if (args.length == 3 || args.length == 4) {
        Player target = Bukkit.getPlayer(args[1]);
        ItemSpawnerType type = API.getItemSpawnerTypeFromID(args[2]);
        int amount = 0;
        try {
          amount = args.length == 4 ? Integer.parseInt(args[3]) : 1;
        } catch (Exception e) {
          amount = 0;
        }
        if (amount < 1) {
          sender.sendMessage(this.helpmessage.toString());
        } else if (target == null) {
          sender.sendMessage(MessageUtil.PLAYER_NOT_FOUND.replaceAll("%player%", args[1]));
        } else if (type == null) {
          sender.sendMessage(MessageUtil.BU_ID_YANLIS);
        } else if (amount > type.getKendisi().getItemStack().getMaxStackSize()) {
          sender.sendMessage(MessageUtil.MAX_STACK_SIZE);
        } else if (ver(target, type, amount)) {
          sender.sendMessage(MessageUtil.OYUNCUYA_ITEMSPAWNER_VERILDI.replaceAll("%player%", target.getName()));
          target.sendMessage(MessageUtil.ITEMSPAWNER_VERILDI);
        } else {
          sender.sendMessage(MessageUtil.BU_OYUNCUNUN_ENVANTERI_DOLU.replaceAll("%player%", target.getName()));
        }
      } else {
        sender.sendMessage(this.helpmessage.toString());
      }
    } else {
      sender.sendMessage(MessageUtil.NO_PERM_MESSAGE);
    }
    return false;
  }

  /**
   * Room is checked for the full amount first, so a full inventory gets nothing and gives false.
   * Each item given gets its own new ItemSpawner with the player as owner.
   */
  public static boolean ver(Player p, ItemSpawnerType type, int amount) {
    if (!API.checkInventory(p, type.getKendisi().getItemStack(), amount)) {
      return false;
    }
    for (int i = 0; i < amount; i++) {
      ItemSpawner item = new ItemSpawner(p.getUniqueId().toString(), type.getSpawnerid());
      p.getInventory().addItem(item.getType().getKendisi().getItemStack());
    }
    p.updateInventory();
    return true;
  }

  private StringBuilder buildHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_VER_KOMUT);
    return this.helpmessage;
  }
}
