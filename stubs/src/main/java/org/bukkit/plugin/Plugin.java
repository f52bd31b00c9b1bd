/*
 * Declares far fewer methods than Bukkit's Plugin.
 */
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

/** Stand-in for Bukkit's Plugin. */
public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    Server getServer();

    boolean isEnabled();
}
