package com.sainttx.holograms.api;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Holograms plug-in: it only keeps holograms, nothing is drawn. */
public class HologramPlugin extends JavaPlugin {
    private final HologramManager manager = new HologramManager();

    public HologramManager getHologramManager() {
        return manager;
    }
}
