package me.peldetra.items.serialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HiddenStringUtils;
import me.peldetra.items.api.LocationAPI;
import me.peldetra.items.api.MessageUtil;

import org.bukkit.Bukkit;

public class ItemSpawner implements Serializable {
    private static final long serialVersionUID = 8117252017787334027L;
    private int id;
    private String owner;
    private ItemSpawnerType type;
    /**
     * Field initializers run only on construction, so a deserialized spawner keeps its saved speed
     * rather than re-reading this config value.
     */
    private int hiz = API.yukseltme.getConfig().getInt("VarsayilanHiz");
    private LocationAPI loc = null;
    private boolean yerde = false;
    private int lvl = 1;
    private boolean aktif = false;
    private double fiyat = 0;

    public double getFiyat() {
        return fiyat;
    }

    public void setFiyat(double fiyat) {
        this.fiyat = fiyat;
    }

    public void setAktif(boolean aktif) {
        this.aktif = aktif;
    }

    public boolean isAktif() {
        return aktif;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHiz() {
        return hiz;
    }

    public void setHiz(int hiz) {
        this.hiz = hiz;
    }

    public ItemSpawnerType getType() {
        return type;
    }

    public void setType(ItemSpawnerType type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean yerde() {
        return yerde;
    }

    public void setYerde(boolean yerde) {
        this.yerde = yerde;
    }

    /**
     * Constructing registers the spawner globally and with its owner; owner must be a UUID string.
     */
    public ItemSpawner(String owner, String id) {
        this.owner = owner;
        if (API.getItemSpawnerTypeFromID(id) != null) {
            this.type = new ItemSpawnerType(id);
            // The id is the global list size plus one at creation, e.g. the third spawner created
            // gets id 3.
            this.id = API.itemspawner.size()+1;
            // Runs after type and id are set because setLvl reads both; a new spawner starts at
            // level 1, so its first upgrade costs yukseltme.yml's Level2.
            this.setLvl(1);
            API.itemspawner.add(this);
            API.getOyuncuFromUUID(owner).getSpawners().add(this);
        } else {
            // On an unknown id the object is left unregistered with a null type, so a later setLvl
            // call throws.
            Bukkit.getConsoleSender().sendMessage(MessageUtil.ERROR_MESSAGE);
        }
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
        // The lore is reset from the config template each time, so placeholders are filled from
        // raw text and not from an earlier substitution.
        getType().getKendisi().setLore(API.spawners.getConfig().getStringList("itemspawners."+this.getType().getSpawnerid()+".lore"));
        ArrayList<String> templore = new ArrayList<>();
        // the first lore line carries the spawner id as hidden text
        templore.add(HiddenStringUtils.encodeString(String.valueOf(id)));
        // The lore lines from the template come after this hidden line.
        for (String s : this.getType().getKendisi().getLore()) {
            // This throws if owner is not a parseable UUID.
            templore.add(API.chatcolor(s).replaceAll("%player%", Bukkit.getOfflinePlayer(UUID.fromString(this.owner)).getName()).replaceAll("%level%",String.valueOf(this.lvl)));
        }
        this.getType().getKendisi().setLore(templore);
    }

    /**
     * The lists are saved to separate files, so a spawner in a player's list is read as a copy; it
     * is given back as the one already loaded into API.itemspawner with the same id.
     */
    private Object readResolve() {
        ItemSpawner loaded = API.getItemSpawnerFromID(id);
        return loaded != null ? loaded : this;
    }

    public LocationAPI getLoc() {
        return loc;
    }

    public void setLoc(LocationAPI loc) {
        this.loc = loc;
    }
}
