/*
 * Places a three-line hologram above each spawner on the ground, through the Holograms plugin's
 * manager, named by the spawner's id. setupHolograms stores the manager and must run after the
 * player list is loaded. registerHolograms needs that manager set first. An existing hologram with
 * the same name is deleted before it is rebuilt, so running setup again does not stack duplicates.
 */
package me.peldetra.items.api;

import com.sainttx.holograms.api.Hologram;
import com.sainttx.holograms.api.HologramManager;
import com.sainttx.holograms.api.HologramPlugin;
import com.sainttx.holograms.api.line.TextLine;

import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.plugin.java.JavaPlugin;

public class HologramAPI {
    public static HologramManager hologramManager;

    public static void setupHolograms() {
        hologramManager = JavaPlugin.getPlugin(HologramPlugin.class).getHologramManager();
        for(Oyuncu oyuncu : API.oyuncu) {
            for(ItemSpawner spawner : oyuncu.getSpawners()) {
                if(spawner.yerde()) {
                    if(hologramManager.getHologram(String.valueOf(spawner.getId())) != null) {
                        hologramManager.deleteHologram(hologramManager.getHologram(String.valueOf(spawner.getId())));
                    }
                    registerHolograms(spawner, oyuncu.getName());
                }
            }
        }
    }

    public static void registerHolograms(ItemSpawner spawner, String plName) {
        // The offset centres the hologram on the block and lifts it 1.5 blocks. For example, a
        // block at (10, 64, 5) puts it at (10.5, 65.5, 5.5).
        Hologram hologram = new Hologram(String.valueOf(spawner.getId()), spawner.getLoc().getLocation().add(0.5, 1.5, 0.5));
        hologramManager.addActiveHologram(hologram);
        // Each line fills the owner name, the spawner level and the type's name into its message
        // template.
        hologram.addLine(new TextLine(hologram, MessageUtil.HOLOGRAM_LINE_1.replaceAll("%spawner-sahibi%", plName).replaceAll("%spawner-level%", String.valueOf(spawner.getLvl())).replaceAll("%cikanlar%", spawner.getType().getKendisi().getName())));
        hologram.addLine(new TextLine(hologram, MessageUtil.HOLOGRAM_LINE_2.replaceAll("%spawner-sahibi%", plName).replaceAll("%spawner-level%", String.valueOf(spawner.getLvl())).replaceAll("%cikanlar%", spawner.getType().getKendisi().getName())));
        hologram.addLine(new TextLine(hologram, MessageUtil.HOLOGRAM_LINE_3.replaceAll("%spawner-sahibi%", plName).replaceAll("%spawner-level%", String.valueOf(spawner.getLvl())).replaceAll("%cikanlar%", spawner.getType().getKendisi().getName())));
    }
}
