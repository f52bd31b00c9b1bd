/*
 * Tells an operator the numeric ID of the spawner at the block they are looking at, or that the
 * block is not a spawner.
 */
package me.peldetra.items.commands.itemsp.spawner;

import java.util.Set;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSpawnerIDCommand implements CommandInterface {
  StringBuilder helpmessage = buildHelpMessage();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      // The argument count is checked before the operator flag, so a non-operator who adds extra
      // arguments sees the help text rather than the no-permission message.
      if (args.length == 1) {
        if (p.isOp()) {
          Set materials = null;
          // With a null set, Bukkit treats only air as see-through, and it follows the sight line
          // for at most 10 blocks.
          Block block = p.getTargetBlock(materials, 10);
          if (API.getItemSpawnerFromLocation(block.getLocation()) != null) {
            ItemSpawner item = API.getItemSpawnerFromLocation(block.getLocation());
            p.sendMessage(MessageUtil.ITEMSPAWNER_ID.replaceAll("%id%", String.valueOf(item.getId())));
          } else {
            p.sendMessage(MessageUtil.ITEMSPAWNER_DEGIL);
          } 
        } else {
          p.sendMessage(MessageUtil.NO_PERM_MESSAGE);
        } 
      } else {
        p.sendMessage(this.helpmessage.toString());
      } 
    } else {
      sender.sendMessage(MessageUtil.KONSOL_KOMUT);
    } 
    return false;
  }
  
  private StringBuilder buildHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_ID_KOMUT);
    return this.helpmessage;
  }
}
