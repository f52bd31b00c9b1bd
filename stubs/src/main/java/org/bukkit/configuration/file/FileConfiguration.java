package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

/** Stand-in for Bukkit's FileConfiguration. */
public abstract class FileConfiguration extends ConfigurationSection {
    /**
     * Abstract in this stub, unlike Bukkit, whose FileConfiguration implements load and save
     * itself and whose load can also throw InvalidConfigurationException.
     */
    public abstract void load(File file) throws IOException;

    public abstract void save(File file) throws IOException;
}
