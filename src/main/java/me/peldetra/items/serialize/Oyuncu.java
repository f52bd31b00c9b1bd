/*
 * Holds one player's record, keyed by UUID string, with four spawner lists, and adds itself to
 * API.oyuncu as soon as it is built. ItemSpawner's constructor appends each new spawner to the
 * spawners list of the owner it looks up in API.
 */
package me.peldetra.items.serialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import me.peldetra.items.api.API;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Oyuncu implements Serializable {
    String uuid;
    String name;
    ArrayList<ItemSpawner> spawners = new ArrayList<>();
    ArrayList<ItemSpawner> devrettikleri = new ArrayList<>();
    ArrayList<ItemSpawner> onaybekleyenler = new ArrayList<>();
    ArrayList<ItemSpawner> kurtarma = new ArrayList<>();

    public Oyuncu(String uuid) {
        this.uuid = uuid;
        UUID id = UUID.fromString(uuid);
        OfflinePlayer player = Bukkit.getOfflinePlayer(id);
        // name stays null for a player who has never joined the server.
        if (player.hasPlayedBefore()) this.name = player.getName();
        API.oyuncu.add(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * These getters hand out the live lists, so callers change them directly.
     */
    public ArrayList<ItemSpawner> getKurtarma() {
        return kurtarma;
    }

    public ArrayList<ItemSpawner> getSpawners() {
        return spawners;
    }

    public ArrayList<ItemSpawner> getDevrettikleri() {
        return devrettikleri;
    }

    public ArrayList<ItemSpawner> getOnaybekleyenler() {
        return onaybekleyenler;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns the online Player whose UUID string matches, or null when that player is offline.
     */
    public Player getPlayer() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (Objects.equals(p.getUniqueId().toString(), uuid)) {
                return p;
            }
        }
        return null;
    }
}
