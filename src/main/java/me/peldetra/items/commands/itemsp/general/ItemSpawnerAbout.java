/*
 * Prints a fixed credits block to operators and a no-permission message to everyone else. The
 * version line is read from the plugin's descriptor on each call.
 */
package me.peldetra.items.commands.itemsp.general;

import me.peldetra.items.ItemSpawnerPlugin;
import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ItemSpawnerAbout implements CommandInterface {
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    // Unlike the spawner commands, there is no Player check here, so any sender whose isOp() is
    // true gets the credits.
    if (sender.isOp()) {
      sender.sendMessage(API.chatcolor("&2&lExample&c&lRealm"));
      sender.sendMessage(API.chatcolor("  "));
      sender.sendMessage(API.chatcolor("&c&oAuthor&7/&c&oDeveloper: &a&oExampleDev"));
      sender.sendMessage(API.chatcolor("&7&oDiscord: &a&oexampledev#0000"));
      sender.sendMessage(API.chatcolor("  "));
      sender.sendMessage(API.chatcolor("&9&lVersion: &c" + ItemSpawnerPlugin.getPlugin().getDescription().getVersion()));
      sender.sendMessage(API.chatcolor("&7ItemSpawner&5LW &e&l\u00a9"));
      sender.sendMessage(API.chatcolor("  "));
    } else {
      sender.sendMessage(MessageUtil.NO_PERM_MESSAGE);
    } 
    // Both branches return false, so the result never shows whether the text was sent.
    return false;
  }
}
