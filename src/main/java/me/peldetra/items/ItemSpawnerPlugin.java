/*
 * Starts and stops the plugin. On enable it takes the server version from the server's package
 * name and picks the matching version class. It then loads three data lists into the static fields
 * of API, loads the config files and messages, and turns off features whose supporting plugins are
 * missing. Commands and listeners are registered last. On disable the lists are written back, but
 * only if loading succeeded. API is the shared state: setup fills API.version, API.nms and the
 * lists before anything that reads them, such as HologramAPI.setupHolograms, runs.
 */
package me.peldetra.items;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.ConfigAPI;
import me.peldetra.items.api.HologramAPI;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.nms.ItemSpawnerINT;
import me.peldetra.items.nms.ItemSpawner_1_10_R1;
import me.peldetra.items.nms.ItemSpawner_1_11_R1;
import me.peldetra.items.nms.ItemSpawner_1_12_R1;
import me.peldetra.items.nms.ItemSpawner_1_8_R1;
import me.peldetra.items.nms.ItemSpawner_1_8_R2;
import me.peldetra.items.nms.ItemSpawner_1_8_R3;
import me.peldetra.items.nms.ItemSpawner_1_9_R1;
import me.peldetra.items.nms.ItemSpawner_1_9_R2;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.ItemSpawnerSign;
import me.peldetra.items.serialize.Oyuncu;
import me.peldetra.items.serialize.SL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemSpawnerPlugin extends JavaPlugin{

    // Set once the lists are loaded, or written on the first start; stop() saves only then, so
    // lists that were never loaded are not written over the data files.
    private boolean yuklendi;

    public void onEnable() {
        setup();
    }

    public void onDisable() {
        stop();
    }

    /**
     * Looks the plugin up by the name "ItemSpawner" and casts it. Bukkit returns null when no
     * plugin of that name is registered, and every static helper that registers with this instance
     * then has nothing to register against.
     */
    public static ItemSpawnerPlugin getPlugin() {
        return (ItemSpawnerPlugin)Bukkit.getPluginManager().getPlugin("ItemSpawner");
    }

    private void setup() {
        // The last segment of the server's package name is the revision. For example, a package
        // ending in ".v1_12_R1" gives "v1_12_R1", which setupItemSpawner matches exactly.
        String paket = getServer().getClass().getPackage().getName();
        API.version = paket.substring(paket.lastIndexOf('.') + 1);
        // Null means the revision is none of the eight names in setupItemSpawner. The plugin
        // disables and returns before yuklendi is set, so onDisable saves nothing.
        if (setupItemSpawner(API.version) == null) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cDesteklenmeyen Bir Surumde Eklentiyi Calistiriyorsunuz, Desteklenen Surumler: 1.8.x - 1.12.0"));
            getServer().getPluginManager().disablePlugin(this);
            return;
        } else {
            Bukkit.getConsoleSender().sendMessage("§4(!) §2Sample§cTeam §7--- §bDevStudio §7--- §5Alex");
            Bukkit.getConsoleSender().sendMessage("§4(!) §9Skype§7: §c[§aexample.user§c]");
            Bukkit.getConsoleSender().sendMessage("§4(!) §9Discord§7: §c[§aExampleUser#0000§c]");
        }
        // The update check waits 20 ticks and runs off the main thread, so the Updater lookup does
        // not hold up startup.
        getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
            @Override
            public void run() {
                API.checkUpdate();
            }
        }, 20L);
        // A second instance is built here and kept in API.nms. The one created for the support
        // check above is discarded.
        API.nms = setupItemSpawner(API.version);
        try {
            // Creates the data directory so that the first-start save in the catch block has a
            // folder to write into.
            new File(getDataFolder() + "/data/").mkdirs();
            // The casts are unchecked. Content that is not an ArrayList throws ClassCastException,
            // which falls to the generic catch and disables the plugin. The element types are not
            // checked here.
            API.itemspawner = (ArrayList<ItemSpawner>) SL.load(getDataFolder() + "/data/itemspawner.yml");
            API.oyuncu = (ArrayList<Oyuncu>) SL.load(getDataFolder() + "/data/oyuncu.yml");
            API.tabelalar = (ArrayList<ItemSpawnerSign>) SL.load(getDataFolder() + "/data/tabelalar.yml");
        } catch (FileNotFoundException ex) {
            // A missing file (the first start) makes all three lists be written back as they
            // stand. Lists loaded before the failure keep their loaded content, and the others
            // keep the empty lists from API. Errors from this save are ignored.
            try {
                SL.save(API.itemspawner, getDataFolder() + "/data/itemspawner.yml");
                SL.save(API.oyuncu, getDataFolder() + "/data/oyuncu.yml");
                SL.save(API.tabelalar, getDataFolder() + "/data/tabelalar.yml");
            } catch (Exception ex1) {

            }
        } catch (Exception ex) {
            // A file that is there but can't be read is reported and left as it is: the plugin
            // disables without saving over it.
            ex.printStackTrace();
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // Reached after a normal load or after the first-start save. This is what lets stop()
        // write the lists.
        yuklendi = true;
        // The three ConfigAPI objects are assigned before MessageUtil.loadMessages is called, and
        // the feature flags are checked only after that call.
        API.config = new ConfigAPI(this, "ayarlar", true);
        API.yukseltme = new ConfigAPI(this, "yukseltme", true);
        API.spawners = new ConfigAPI(this, "spawners", true);
        MessageUtil.loadMessages();
        // Without an Economy provider, the features behind VAULT_AKTIF and SPAWNER_DEVRET_AKTIF
        // are switched off.
        if (!API.setupEconomy()) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cVault veya Calismasi Icin Gereken Bir Economy Eklentisi Yuklu Olmadigi Icin Bazi Ozellikler Devre Disi!"));
            MessageUtil.VAULT_AKTIF = false;
            MessageUtil.SPAWNER_DEVRET_AKTIF = false;
        }
        if (getServer().getPluginManager().getPlugin("Kredi") == null) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cKredi Eklentisi Yuklu Olmadigi Icin Bazi Ozellikler Devre Disi!"));
            MessageUtil.KREDI_AKTIF = false;
        }
        // YUKSELTME_AKTIF is cleared only when both payment sources are missing. Either Vault or
        // Kredi alone keeps it on.
        if (!MessageUtil.KREDI_AKTIF && !MessageUtil.VAULT_AKTIF) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cHem Vault Hem de Kredi Eklentisi Yuklu Olmadigi Icin Bazi Ozellikler Devre Disi!"));
            MessageUtil.YUKSELTME_AKTIF = false;
        }
        // Reports the flag whether it was cleared just above or was already false when it got
        // here.
        if (!MessageUtil.YUKSELTME_AKTIF) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cYukseltme Ozelligi Devre Disi Birakilmistir!"));
        }
        if (!MessageUtil.HOLOGRAM_AKTIF) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cHologram Ozelligi Configten Devre Disi Birakilmis!"));
        }
        // This check runs after the config flag check. When Holograms is absent the flag is
        // cleared, so setupHolograms below is skipped, and both messages can print.
        if (getServer().getPluginManager().getPlugin("Holograms") == null) {
            Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cHolograms Eklentisi Yuklu Olmadigi Icin Bazi Ozellikler Devre Disi!"));
            MessageUtil.HOLOGRAM_AKTIF = false;
        }
        if (MessageUtil.HOLOGRAM_AKTIF) {
            HologramAPI.setupHolograms();
        }
        // Commands and listeners come last, so their handlers only ever see loaded lists, configs
        // and final feature flags.
        API.registerCommands();
        API.registerListener();
    }

    /**
     * Recreates the data folder first in case it was removed while running. A failed save is
     * printed and not rethrown, so disabling goes on. Nothing is saved when the lists were never
     * loaded (an unsupported version or an unreadable data file).
     */
    private void stop() {
        if (!yuklendi) {
            return;
        }
        try {
            new File(getDataFolder() + "/data/").mkdirs();
            SL.save(API.itemspawner, getDataFolder() + "/data/itemspawner.yml");
            SL.save(API.oyuncu, getDataFolder() + "/data/oyuncu.yml");
            SL.save(API.tabelalar, getDataFolder() + "/data/tabelalar.yml");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exact string match against eight revision names. Anything else, including null, which
     * Objects.equals handles without throwing, returns null.
     */
    private ItemSpawnerINT setupItemSpawner(String v) {
        if (Objects.equals(v, "v1_8_R1")) {
            return new ItemSpawner_1_8_R1();
        }
        if (Objects.equals(v, "v1_8_R2")) {
            return new ItemSpawner_1_8_R2();
        }
        if (Objects.equals(v, "v1_8_R3")) {
            return new ItemSpawner_1_8_R3();
        }
        if (Objects.equals(v, "v1_9_R1")) {
            return new ItemSpawner_1_9_R1();
        }
        if (Objects.equals(v, "v1_9_R2")) {
            return new ItemSpawner_1_9_R2();
        }
        if (Objects.equals(v, "v1_10_R1")) {
            return new ItemSpawner_1_10_R1();
        }
        if (Objects.equals(v, "v1_11_R1")) {
            return new ItemSpawner_1_11_R1();
        }
        if (Objects.equals(v, "v1_12_R1")) {
            return new ItemSpawner_1_12_R1();
        }
        return null;
    }
}
