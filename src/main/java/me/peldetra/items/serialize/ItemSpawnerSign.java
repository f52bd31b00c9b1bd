/*
 * Keeps a sign's location together with four text values taken as given, and registers it in
 * API.tabelalar only when esya is the id of a known spawner type.
 */
package me.peldetra.items.serialize;

import java.io.Serializable;

import me.peldetra.items.api.API;
import me.peldetra.items.api.LocationAPI;
import me.peldetra.items.api.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ItemSpawnerSign implements Serializable {
    private LocationAPI loc;
    private String prefix;
    private String adet;
    private String fiyat;
    private String esya;

    public ItemSpawnerSign(Location loc, String prefix, String adet, String fiyat, String esya) {
        this.prefix = prefix;
        this.adet = adet;
        this.fiyat = fiyat;
        this.esya = esya;
        // With an unknown esya the object is still built, but it gets no location and stays out of
        // API.tabelalar; only a console error is sent.
        if (API.getItemSpawnerTypeFromID(esya) != null) {
            // The Bukkit Location is wrapped in LocationAPI, the type that this field and its
            // accessors use.
            this.loc = new LocationAPI(loc);
            API.tabelalar.add(this);
        } else {
            Bukkit.getConsoleSender().sendMessage(MessageUtil.ERROR_MESSAGE);
        }
    }

    public LocationAPI getLoc() {
        return loc;
    }

    public void setLoc(LocationAPI loc) {
        this.loc = loc;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getAdet() {
        return adet;
    }

    public void setAdet(String adet) {
        this.adet = adet;
    }

    public String getFiyat() {
        return fiyat;
    }

    public void setFiyat(String fiyat) {
        this.fiyat = fiyat;
    }

    public String getEsya() {
        return esya;
    }

    public void setEsya(String esya) {
        this.esya = esya;
    }
}
