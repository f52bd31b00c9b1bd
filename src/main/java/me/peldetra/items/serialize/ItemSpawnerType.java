/*
 * Builds two items for one spawner type from the spawners config section itemspawners.<spawnerid>.
 * necikaracagi comes from the item and attigininismi keys, and kendisi is a mob spawner item
 * carrying the section's name and lore. ItemSpawner later replaces kendisi's lore through setLvl.
 */
package me.peldetra.items.serialize;

import java.io.Serializable;
import java.util.Objects;

import me.peldetra.items.api.API;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemSpawnerType implements Serializable {
    private static final long serialVersionUID = -1115342159264093209L;
    private String spawnerid;
    private CustomItem necikaracagi;
    private CustomItem kendisi;

    public ItemSpawnerType(String spawnerid) {
        FileConfiguration config = API.spawners.getConfig();
        this.spawnerid = spawnerid;
        this.necikaracagi = new CustomItem();
        String basePath = "itemspawners." + spawnerid + ".";
        String name = config.getString(basePath + "attigininismi");
        String item = config.getString(basePath + "item");
        // item is either a numeric id or id:data, so "264" gives id 264 with data 0 and "35:14"
        // gives id 35 with data 14. With three or more parts neither branch runs, and necikaracagi
        // stays a CustomItem that was never set.
        String[] sp = item.split(":");
        if (sp.length == 1) {
            ItemStack cikan = new ItemStack(Integer.parseInt(sp[0]), 1, (short) 0, (byte) 0);
            // A name of exactly "." leaves the item's default display name in place.
            if (!Objects.equals(name, ".")) {
                ItemMeta meta = cikan.getItemMeta();
                meta.setDisplayName(API.chatcolor(name));
                cikan.setItemMeta(meta);
            }
            necikaracagi.set(cikan);

        } else if (sp.length == 2) {
            ItemStack cikan = new ItemStack(Integer.parseInt(sp[0]), 1, (short) 0, Byte.parseByte(sp[1]));
            if (!Objects.equals(name, ".")) {
                ItemMeta meta = cikan.getItemMeta();
                meta.setDisplayName(API.chatcolor(name));
                cikan.setItemMeta(meta);
            }
            necikaracagi.set(cikan);
        }
        kendisi = new CustomItem();
        ItemStack kendisiitem = new ItemStack(Material.MOB_SPAWNER, 1);
        ItemMeta meta = kendisiitem.getItemMeta();
        meta.setDisplayName(API.chatcolor(config.getString(basePath + "name")));
        // Lore is stored raw here, without color codes or placeholder replacement;
        // ItemSpawner.setLvl colors it and fills in %player% and %level%.
        meta.setLore(config.getStringList(basePath + "lore"));
        kendisiitem.setItemMeta(meta);
        kendisi.set(kendisiitem);
    }

    public String getSpawnerid() {
        return spawnerid;
    }

    public void setSpawnerid(String spawnerid) {
        this.spawnerid = spawnerid;
    }

    public CustomItem getNecikaracagi() {
        return necikaracagi;
    }

    public void setNecikaracagi(CustomItem necikaracagi) {
        this.necikaracagi = necikaracagi;
    }

    public CustomItem getKendisi() {
        return kendisi;
    }

    public void setKendisi(CustomItem kendisi) {
        this.kendisi = kendisi;
    }
}
