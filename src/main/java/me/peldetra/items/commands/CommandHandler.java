/*
 * Sends one command to sub-command handlers kept in a map. addArgs fills the map, build makes this
 * object the command's executor, and onCommand picks a handler by the first argument.
 */
package me.peldetra.items.commands;

import java.util.HashMap;

import me.peldetra.items.ItemSpawnerPlugin;
import me.peldetra.items.api.MessageUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of one plugin.yml command. The sub-command named by args[0] gets the whole args array;
 * no argument shows the help, an unknown one YANLIS_KULLANIM.
 */
public class CommandHandler implements CommandExecutor {
    private final String command;
    /**
     * Lookups lower-case args[0], so a key added with capitals never matches. A repeated key
     * replaces the earlier handler.
     */
    private final HashMap<String, CommandInterface> args = new HashMap<>();

    public CommandHandler(String command) {
        this.command = command;
    }

    public void addArgs(String arg, CommandInterface komut) {
        args.put(arg, komut);
    }

    public void build() {
        ItemSpawnerPlugin.getPlugin().getCommand(command).setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (args.length == 0) {
            // A "help" entry must be added before a bare command is used, or this call fails.
            this.args.get("help").onCommand(sender, cmd, commandLabel, args);
        } else if (this.args.containsKey(args[0].toLowerCase())) {
            this.args.get(args[0].toLowerCase()).onCommand(sender, cmd, commandLabel, args);
        } else {
            sender.sendMessage(MessageUtil.YANLIS_KULLANIM);
        }
        // Every branch returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}
