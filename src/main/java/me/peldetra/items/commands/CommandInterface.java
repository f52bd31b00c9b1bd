/*
 * Declares the one handler method that every subcommand class here implements, taking Bukkit's
 * sender, command, label and argument array.
 */
package me.peldetra.items.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandInterface {
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
