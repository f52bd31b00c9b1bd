/*
 * Shows a player their recoverable spawners, which are the Kurtarma list of their Oyuncu record,
 * in a 54-slot chest menu with one item per entry, capped at 36. Console senders get a message
 * instead. KurtarmaListener reopens this menu after each recovery, so the menu is rebuilt from the
 * updated list.
 */
package me.peldetra.items.commands.itemsp.spawner;

import me.peldetra.items.api.API;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.commands.CommandInterface;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ItemSpawnerKurtarCommand implements CommandInterface {

    /**
     * Built once when the command object is created: buildHelpMessage assigns the field itself and
     * then returns the same builder.
     */
    StringBuilder helpmessage = this.buildHelpMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            openRecoveryMenu(p);
        } else {
            sender.sendMessage(MessageUtil.KONSOL_KOMUT);
        }
        return false;
    }

    private StringBuilder buildHelpMessage() {
        this.helpmessage = new StringBuilder();
        helpmessage.append(MessageUtil.INFO_PREFIX + "\n");
        helpmessage.append(MessageUtil.INFO_SPAWNER_KURTAR_KOMUT);
        return helpmessage;
    }

    public static void openRecoveryMenu(Player p) {
        Inventory inv = Bukkit.createInventory(null, 54, MessageUtil.KURTAR_MENU_TITLE);

        // The player must already have an Oyuncu record, because the result is used directly.
        Oyuncu o = API.getOyuncuFromUUID(p.getUniqueId().toString());

        // Each entry adds its type's item stack, not a per-spawner item. For example, 40 entries
        // take the else branch and show indices 0 to 35, leaving 4 hidden until earlier ones are
        // recovered.
        if (o.getKurtarma().size() < 36) {
            for (ItemSpawner item : o.getKurtarma()) {
                inv.addItem(item.getType().getKendisi().getItemStack());
            }
        } else {
            // Only the first 36 recoverable spawners fit in the menu
            for (int i = 0; i < 36; i++) {
                inv.addItem(o.getKurtarma().get(i).getType().getKendisi().getItemStack());
            }

        }
        p.openInventory(inv);
    }

}
