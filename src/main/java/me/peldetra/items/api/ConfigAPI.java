package me.peldetra.items.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One "name.yml" in the data folder. When the file is missing and varsayilan is true, it is written
 * from the jar's resource of the same name. reload reads the file into the same FileConfiguration
 * object, because MessageUtil keeps that object.
 */
public class ConfigAPI {
    private final File file;
    private final FileConfiguration config = new YamlConfiguration();

    public ConfigAPI(JavaPlugin plugin, String name, boolean varsayilan) {
        file = new File(plugin.getDataFolder(), name + ".yml");
        if (!file.exists() && varsayilan) {
            plugin.saveResource(name + ".yml", false);
        }
        reload();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return config.getConfigurationSection(path);
    }

    public void reload() {
        try {
            config.load(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
