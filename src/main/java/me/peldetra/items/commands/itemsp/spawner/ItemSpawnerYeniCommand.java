/*
 * Lets an operator define a new spawner type from an id and an item spec. It writes a default
 * display name, item, name and lore for the type into the spawners config, then adds the type to
 * MessageUtil.ISP_TYPES. Any other argument count prints the help text, and non-operators get the
 * no-permission message.
 */
package me.peldetra.items.commands.itemsp.spawner;

import java.util.ArrayList;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawnerType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ItemSpawnerYeniCommand implements CommandInterface {

    private StringBuilder helpmessage = this.buildHelpMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender.isOp()) {
            // args[1] is the new id and args[2] is the item spec; args[0] is not read.
            if (args.length == 3) {
                if (API.getItemSpawnerTypeFromID(args[1]) != null) {
                    sender.sendMessage(MessageUtil.BU_IDDE_ITEMSPAWNER_MEVCUT);
                    return false;
                }

                // The spec is checked only when it has one or two colon-separated parts, such as 1
                // or 1:2, and each part must parse as an int. A parse failure ends the command
                // with no message. Three or more parts skip the check and are saved as given.
                String[] s = args[2].split(":");

                if (s.length == 1 || s.length == 2) {
                    try {
                        if (s.length == 1) {
                            Integer.parseInt(s[0]);
                        } else {
                            Integer.parseInt(s[0]);
                            Integer.parseInt(s[1]);
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }

                // Every key lives under itemspawners.<id>, and the file is saved after each set;
                // both names get the &9 colour prefix.
                API.spawners.getConfig().set("itemspawners." + args[1] + ".attigininismi", "&9" + args[1]);
                API.spawners.save();
                API.spawners.getConfig().set("itemspawners." + args[1] + ".item", args[2]);
                API.spawners.save();
                API.spawners.getConfig().set("itemspawners." + args[1] + ".name", "&9" + args[1] + " &eSpawner");
                API.spawners.save();

                // The default lore keeps %player% and %level% as literal text in the config.
                ArrayList<String> lore = new ArrayList<>();
                lore.add("&7Sahibi: &c%player%");
                lore.add(" ");
                lore.add("&7Leveli: &a%level%");

                API.spawners.getConfig().set("itemspawners." + args[1] + ".lore", lore);
                API.spawners.save();

                MessageUtil.ISP_TYPES.add(new ItemSpawnerType(args[1]));

                sender.sendMessage(MessageUtil.ITEMSPAWNER_OLUSTURULDU);
            } else {
                sender.sendMessage(helpmessage.toString());
            }
        } else {
            sender.sendMessage(MessageUtil.NO_PERM_MESSAGE);
        }
        return false;
    }

    private StringBuilder buildHelpMessage() {
        this.helpmessage = new StringBuilder();
        helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
        helpmessage.append(MessageUtil.INFO_SPAWNER_YENI_KOMUT);
        return helpmessage;
    }

}
