/*
 * Sends operators a fixed help text that ends with the ids of every spawner type in
 * MessageUtil.ISP_TYPES; other senders get the no-permission message.
 */
package me.peldetra.items.commands.itemsp.spawner;

import java.util.ArrayList;

import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawnerType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ItemSpawnerListeleCommand implements CommandInterface {

    /**
     * The text is assembled once when the command object is created, so types that
     * ItemSpawnerYeniCommand adds later are not listed by this instance.
     */
    private StringBuilder liste = this.buildListMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender.isOp()) {
            sender.sendMessage(liste.toString());
        } else {
            sender.sendMessage(MessageUtil.NO_PERM_MESSAGE);
        }
        return false;
    }

    private StringBuilder buildListMessage() {
        liste = new StringBuilder();
        liste.append(MessageUtil.INFO_PREFIX + "\n");
        liste.append(MessageUtil.LISTE_SPAWNER_1 + "\n");
        liste.append(MessageUtil.LISTE_SPAWNER_2 + "\n");
        liste.append(MessageUtil.LISTE_SPAWNER_3 + "\n");

        ArrayList<String> listele = new ArrayList<>();

        for (ItemSpawnerType type : MessageUtil.ISP_TYPES) {
            listele.add(type.getSpawnerid());
        }
        // ArrayList.toString renders the ids bracketed and comma separated, so ids a and b replace
        // %listele% as [a, b].
        liste.append(MessageUtil.LISTE_SPAWNER_4.replaceAll("%listele%", listele.toString()));

        return liste;
    }
}
