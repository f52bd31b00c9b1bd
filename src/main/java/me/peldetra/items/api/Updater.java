package me.peldetra.items.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Asks the update address, GUNCELLEME_ADRESI of ayarlar.yml with %id% as the resource id, for the
 * newest version's text and compares it with the running version, e.g. "1.2" is newer than "1.1".
 * A failed request gives FAIL and is printed only when log is true.
 */
public class Updater {

    public enum UpdateResult {
        NO_UPDATE, UPDATE_AVAILABLE, FAIL
    }

    private UpdateResult result = UpdateResult.FAIL;

    public Updater(Plugin plugin, int resourceId, boolean log) {
        try {
            URLConnection con = new URL(API.config.getConfig().getString("GUNCELLEME_ADRESI").replace("%id%", String.valueOf(resourceId))).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                result = yeniMi(in.readLine().trim(), plugin.getDescription().getVersion()) ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
            }
        } catch (Exception e) {
            if (log) {
                Bukkit.getConsoleSender().sendMessage(API.chatcolor("&7[&eItemSpawner&7] &cGuncelleme kontrol edilemedi: " + e));
            }
        }
    }

    public UpdateResult getResult() {
        return result;
    }

    private static boolean yeniMi(String son, String mevcut) {
        String[] a = son.split("\\."), b = mevcut.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? sayi(a[i]) : 0, y = i < b.length ? sayi(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int sayi(String s) {
        s = s.replaceAll("\\D", "");
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
