/*
 * Shared static state and helpers for the plugin. It holds the three config files, the three data
 * lists, the economy provider, the server revision and the version-specific implementation, all
 * assigned by ItemSpawnerPlugin during startup. Lookups scan a list in order and return the first
 * match. The item-stack helpers write a spawner's id into a hidden lore line and read it back from
 * the first lore line. The rest covers inventory room checks, command and listener registration,
 * and update notices.
 */
package me.peldetra.items.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import me.peldetra.items.ItemSpawnerPlugin;
import me.peldetra.items.commands.CommandHandler;
import me.peldetra.items.commands.itemsp.general.ItemSpawnerAbout;
import me.peldetra.items.commands.itemsp.general.ItemSpawnerHelp;
import me.peldetra.items.commands.itemsp.general.ItemSpawnerReloadCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerAktifCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerAlCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerCekCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerDagitCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerDevretCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerIDCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerKurtarCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerListeleCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerVerCommand;
import me.peldetra.items.commands.itemsp.spawner.ItemSpawnerYeniCommand;
import me.peldetra.items.listeners.commands.DevrettikleriListener;
import me.peldetra.items.listeners.commands.KurtarmaListener;
import me.peldetra.items.listeners.commands.OnayBekleyenlerListener;
import me.peldetra.items.listeners.koruma.ItemSpawnerKoruma;
import me.peldetra.items.listeners.spawner.ItemSpawnerListener;
import me.peldetra.items.listeners.tabela.ItemSpawnerSignListener;
import me.peldetra.items.listeners.update.ItemSpawnerUpdateListener;
import me.peldetra.items.listeners.yukseltme.ItemSpawnerYukseltmeListener;
import me.peldetra.items.nms.ItemSpawnerINT;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.ItemSpawnerSign;
import me.peldetra.items.serialize.ItemSpawnerType;
import me.peldetra.items.serialize.Oyuncu;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;

public class API {

    public static ConfigAPI config;
    public static ConfigAPI yukseltme;
    public static ConfigAPI spawners;
    /**
     * The lists start empty, so on a first start empty files are written. Setup replaces each list
     * with a new object when its file loads, so callers should not keep a reference taken before
     * enable.
     */
    public static ArrayList<ItemSpawner> itemspawner = new ArrayList<>();
    public static ArrayList<Oyuncu> oyuncu = new ArrayList<>();
    public static ArrayList<ItemSpawnerSign> tabelalar = new ArrayList<>();
    public static Economy economy;
    public static String version;
    public static ItemSpawnerINT nms;


    /**
     * Turns '&' colour codes into Bukkit's section-sign codes. For example, "&aHi" becomes green
     * "Hi".
     */
    public static String chatcolor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static void registerListener() {
        registerListeners(new DevrettikleriListener(), new KurtarmaListener(), new OnayBekleyenlerListener(), new ItemSpawnerKoruma(), new ItemSpawnerListener(), new ItemSpawnerSignListener(), new ItemSpawnerUpdateListener(), new ItemSpawnerYukseltmeListener());
    }

    private static void registerListeners(Listener... listeners) {
        // Each listener is registered against the plugin found by name, so this must run while the
        // plugin is loaded.
        Arrays.stream(listeners).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, ItemSpawnerPlugin.getPlugin()));
    }

    /**
     * Every subcommand of "itemsp" must be added before build() is called.
     */
    public static void registerCommands() {
        CommandHandler cm = new CommandHandler("itemsp");
        cm.addArgs("reload", new ItemSpawnerReloadCommand());
        cm.addArgs("devret", new ItemSpawnerDevretCommand());
        cm.addArgs("kurtar", new ItemSpawnerKurtarCommand());
        cm.addArgs("help", new ItemSpawnerHelp());
        cm.addArgs("about", new ItemSpawnerAbout());
        cm.addArgs("id", new ItemSpawnerIDCommand());
        cm.addArgs("listele", new ItemSpawnerListeleCommand());
        cm.addArgs("aktif", new ItemSpawnerAktifCommand());
        cm.addArgs("al", new ItemSpawnerAlCommand());
        cm.addArgs("yeni", new ItemSpawnerYeniCommand());
        cm.addArgs("ver", new ItemSpawnerVerCommand());
        cm.addArgs("dagit", new ItemSpawnerDagitCommand());
        cm.addArgs("cek", new ItemSpawnerCekCommand());
        cm.build();
    }

    /**
     * Needs both the Vault plugin and a registered Economy service. When either is missing it
     * returns false and API.economy is not assigned.
     */
    public static boolean setupEconomy() {
        if (ItemSpawnerPlugin.getPlugin().getServer().getPluginManager().getPlugin("Vault") instanceof Vault) {
            final RegisteredServiceProvider<Economy> rsp = ItemSpawnerPlugin.getPlugin().getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp != null) {
                API.economy = rsp.getProvider();
                return (API.economy != null);
            }
        }
        return false;
    }

    /**
     * Starts from the type's template stack. Any lore line that carries a hidden string is
     * replaced with this spawner's id, encoded. getIDFromItemStack reads the id back only when
     * that line is the first lore line. A blank line and a price line are then appended.
     */
    public static ItemStack getItemStackFromItemSpawner(ItemSpawner item) {
        ItemStack itemstack = item.getType().getKendisi().getItemStack();
        ItemMeta meta = itemstack.getItemMeta();
        ArrayList<String> lore = new ArrayList<>();
        for (String satir : item.getType().getKendisi().getLore()) {
            if (HiddenStringUtils.hasHiddenString(satir)) {
                lore.add(HiddenStringUtils.encodeString(String.valueOf(item.getId())));
            } else {
                lore.add(satir);
            }
        }
        lore.add(" ");
        lore.add(chatcolor("&aFiyatı: &c" + item.getFiyat() + " &a&lOyunParası"));
        meta.setLore(lore);
        itemstack.setItemMeta(meta);
        return itemstack;
    }

    /**
     * Matches with isSimilar against each spawner's type template, not by id, so the first spawner
     * in list order whose template matches is returned. A null item returns null.
     */
    public static ItemSpawner getItemSpawnerFromItemStack(ItemStack item) {
        if (item != null) {
            for (ItemSpawner i : itemspawner) {
                if (i.getType().getKendisi().getItemStack().isSimilar(item)) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the list. Returns null when no spawner has this id.
     */
    public static ItemSpawner getItemSpawnerFromID(int id) {
        for (ItemSpawner i : itemspawner) {
            if (i.getId() == id) {
                return i;
            }
        }
        return null;
    }

    /**
     * Gives world:x:y:z:yaw:pitch. For example, "world:10.0:64.0:-3.0:0.0:0.0". The location must
     * have a world.
     */
    public static String serializeLocation(Location loc) {
        return loc.getWorld().getName() + ":" + loc.getX() + ":" + loc.getY() + ":" + loc.getZ() + ":" + loc.getYaw() + ":" + loc.getPitch();
    }

    /**
     * Compares the serialized strings, so yaw and pitch must match as well as the block position.
     */
    public static ItemSpawnerSign getSignFromLocation(Location loc) {
        for (ItemSpawnerSign i : tabelalar) {
            if (Objects.equals(serializeLocation(i.getLoc().getLocation()), serializeLocation(loc))) {
                return i;
            }
        }
        return null;
    }

    /**
     * Only spawners for which yerde() is true are compared. The match is on Location.toString(),
     * which includes the world, coordinates, pitch and yaw.
     */
    public static ItemSpawner getItemSpawnerFromLocation(Location loc) {
        for (ItemSpawner i : itemspawner) {
            if (i.yerde()) {
                if (Objects.equals(i.getLoc().getLocation().toString(), loc.toString())) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * When no entry has this uuid, it returns a new Oyuncu built from the uuid. This method does
     * not add that object to the list.
     */
    public static Oyuncu getOyuncuFromUUID(String uuid) {
        for (Oyuncu i : oyuncu) {
            if (Objects.equals(i.getUuid(), uuid)) {
                return i;
            }
        }
        return new Oyuncu(uuid);
    }

    /**
     * The owner string must be a valid UUID, or UUID.fromString throws IllegalArgumentException.
     * The message goes only to an online owner, while the spawner is always added to the kurtarma
     * list of the Oyuncu that is returned.
     */
    public static void KaybolanItemSpawner(ItemSpawner item) {
        if (Bukkit.getPlayer(UUID.fromString(item.getOwner())) != null) {
            Bukkit.getPlayer(UUID.fromString(item.getOwner())).sendMessage(MessageUtil.ITEMSPAWNER_SAHIBINE_VERILDI);
        }
        getOyuncuFromUUID(item.getOwner()).getKurtarma().add(item);
    }

    /**
     * Needs toplam free slots out of 36, the hotbar plus main storage. A stack larger than a
     * full-size one must also fit into the free room of same-material stacks. Example: amount 100
     * with stacks of 60 and 62 leaves 100-4-2=94, so false.
     */
    public static boolean checkInventory(Player p, ItemStack item, int toplam) {
        // Counts every non-null entry that getContents returns as a used slot.
        int usedSlots = 0;
        ItemStack[] inventory = p.getInventory().getContents();
        for (ItemStack items : inventory) {
            if (items != null) {
                usedSlots += 1;
            }
        }
        if (usedSlots + toplam > 36) {
            return false;
        }
        // An amount that fits in one stack passes once the free-slot test above has passed.
        if (item.getAmount() <= item.getMaxStackSize()) {
            return true;
        }
        HashMap<Integer, ? extends ItemStack> items = p.getInventory().all(item.getType());
        int kalan = item.getAmount();
        for (ItemStack it : items.values()) {
            kalan -= it.getMaxStackSize() - it.getAmount();
        }
        if (kalan > 0) {
            return false;
        }
        // Even when the same-material stacks have room, at least one empty slot is still required.
        if (p.getInventory().firstEmpty() != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes at once when there is an empty slot and the amount fits one stack. Otherwise it
     * subtracts the free room in same-material stacks. For example, amount 10 with one stack of 60
     * (max 64) leaves 10-4=6, which is more than 0, so the result is false. When the room covers
     * the amount, an empty slot is still required.
     */
    public static boolean checkInventory(Player p, ItemStack item) {
        if (p.getInventory().firstEmpty() >= 0 && item.getAmount() <= item.getMaxStackSize()) {
            return true;
        }
        final HashMap<Integer, ? extends ItemStack> items = p.getInventory().all(item.getType());
        int kalan = item.getAmount();
        for (ItemStack it : items.values()) {
            kalan -= it.getMaxStackSize() - it.getAmount();
        }
        if (kalan > 0) {
            return false;
        } else if (p.getInventory().firstEmpty() != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans MessageUtil.ISP_TYPES by spawner id. Returns null when none matches.
     */
    public static ItemSpawnerType getItemSpawnerTypeFromID(String id) {
        for (ItemSpawnerType i : MessageUtil.ISP_TYPES) {
            if (Objects.equals(i.getSpawnerid(), id)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Reads only the first lore line and returns 0 when there is none. A hidden text that is not a
     * number makes parseInt throw NumberFormatException.
     */
    public static int getIDFromItemStack(ItemStack item) {
        if (item != null && item.hasItemMeta() && item.getItemMeta().hasLore() && HiddenStringUtils.hasHiddenString(item.getItemMeta().getLore().get(0))) {
            return Integer.parseInt(HiddenStringUtils.extractHiddenString(item.getItemMeta().getLore().get(0)));
        }
        return 0;
    }

    /**
     * Runs on the asynchronous task scheduled in setup. Only UPDATE_AVAILABLE prints anything, and
     * every other result is silent.
     */
    public static void checkUpdate() {
        Updater updater = new Updater(ItemSpawnerPlugin.getPlugin(), 44354, false);
        Updater.UpdateResult res = updater.getResult();
        switch (res) {
            case UPDATE_AVAILABLE: {
                Bukkit.getConsoleSender().sendMessage(chatcolor("&6==================&b&lItemSpawner&6=================="));
                Bukkit.getConsoleSender().sendMessage(chatcolor("&5An update is available:"));
                Bukkit.getConsoleSender().sendMessage(chatcolor("&5ItemSpawner Version &c" + ItemSpawnerPlugin.getPlugin().getDescription().getVersion()));
                Bukkit.getConsoleSender().sendMessage(chatcolor("&ehttps://itemspawner.example/download"));
                Bukkit.getConsoleSender().sendMessage(chatcolor("&6==========================================="));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same check, but the notice goes to the given player instead of the console.
     */
    public static void checkUpdate(Player p) {
        Updater updater = new Updater(ItemSpawnerPlugin.getPlugin(), 44354, false);
        Updater.UpdateResult res = updater.getResult();
        switch (res) {
            case UPDATE_AVAILABLE: {
                p.sendMessage(chatcolor("&6==================&b&lItemSpawner&6=================="));
                p.sendMessage(chatcolor("&5An update is available:"));
                p.sendMessage(chatcolor("&5ItemSpawner Version &c" + ItemSpawnerPlugin.getPlugin().getDescription().getVersion()));
                p.sendMessage(chatcolor("&ehttps://itemspawner.example/download"));
                p.sendMessage(chatcolor("&6==========================================="));
                break;
            }
            default:
                break;
        }
    }
}
