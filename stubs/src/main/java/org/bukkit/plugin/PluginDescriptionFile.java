package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says. */
public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Object> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String main, String version) {
        this.name = name;
        this.main = main;
        this.version = version;
    }

    public PluginDescriptionFile(Map<?, ?> yml) {
        // Nothing is checked here, unlike Bukkit, which rejects a missing name, main or version; a
        // missing version becomes the string "null".
        this((String) yml.get("name"), (String) yml.get("main"), String.valueOf(yml.get("version")));
        if (yml.get("commands") instanceof Map) {
            ((Map<?, ?>) yml.get("commands")).forEach((k, v) -> commands.put(String.valueOf(k), v));
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }
}
