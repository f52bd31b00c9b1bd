/*
 * Sends one of two prebuilt help texts: the full command list goes to operators and to any
 * non-player sender, and a short list of transfer commands goes to ordinary players. The field
 * initializers build both texts once per instance, and every call reuses them through toString().
 */
package me.peldetra.items.commands.itemsp.general;

import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSpawnerHelp implements CommandInterface {
  /**
   * Field initializers run in order. buildOpHelpMessage stores its builder in helpmessage for a
   * moment and returns it, then the next line puts a new builder in helpmessage, so ophelpmessage
   * keeps the operator text.
   */
  StringBuilder ophelpmessage = buildOpHelpMessage();
  
  StringBuilder helpmessage = buildHelpMessage();
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      if (p.isOp()) {
        p.sendMessage(this.ophelpmessage.toString());
      } else {
        p.sendMessage(this.helpmessage.toString());
      } 
    } else {
      // Non-player senders, such as the console, get the operator list.
      sender.sendMessage(this.ophelpmessage.toString());
    } 
    return false;
  }
  
  private StringBuilder buildOpHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_AL_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_VER_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_DAGIT_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_YENI_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_LISTELE_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_ID_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_CEK_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_AKTIF_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_RELOAD_KOMUT + "\n");
    return this.helpmessage;
  }
  
  /**
   * Each builder starts from a new StringBuilder; appending to the existing one would fold the
   * player lines into the text held by ophelpmessage. Unlike the operator list, the last line has
   * no trailing newline.
   */
  private StringBuilder buildHelpMessage() {
    this.helpmessage = new StringBuilder();
    this.helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_KURTAR_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_DEVRET_GUI_KOMUT + "\n");
    this.helpmessage.append(MessageUtil.INFO_SPAWNER_DEVRET_KOMUT);
    return this.helpmessage;
  }
}
