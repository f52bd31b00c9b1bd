package me.peldetra.items.commands.itemsp.general;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HologramAPI;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Reads ayarlar, yukseltme and spawners again. Operators and the console may use it; everyone else
 * gets the no-permission message.
 */
public class ItemSpawnerReloadCommand implements CommandInterface {
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (sender.isOp()) {
      API.config.reload();
      API.yukseltme.reload();
      API.spawners.reload();
      // loadItems only appends, so the old types are dropped first.
      MessageUtil.ISP_TYPES.clear();
      MessageUtil.loadMessages();
      // loadMessages reads the flags from the config again; a feature switched off at enable
      // because its plugin is missing stays off.
      MessageUtil.VAULT_AKTIF &= API.economy != null;
      MessageUtil.SPAWNER_DEVRET_AKTIF &= API.economy != null;
      MessageUtil.KREDI_AKTIF &= Bukkit.getPluginManager().getPlugin("Kredi") != null;
      MessageUtil.YUKSELTME_AKTIF &= MessageUtil.VAULT_AKTIF || MessageUtil.KREDI_AKTIF;
      MessageUtil.HOLOGRAM_AKTIF &= HologramAPI.hologramManager != null;
      // The commands build their help and list texts when they are made, so they are made again.
      API.registerCommands();
      sender.sendMessage(MessageUtil.CONFIG_RELOADED);
    } else {
      sender.sendMessage(MessageUtil.NO_PERM_MESSAGE);
    }
    return false;
  }
}
