/*
 * The rules and error paths behind the commands are checked through a new Sunucu in each test,
 * mostly by finding or counting messages in the printout: features switched off by plug-ins left
 * out, data files kept across failed starts, full inventories, sign prices and upgrade costs, the
 * tool check, ownership, transfer limits and bad arguments. gizliYaziVeId alone calls plug-in
 * classes directly, with no server.
 */
package me.peldetra.items;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HiddenStringUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

/** The rules, branches and error paths that the jobs rest on. */
public class KurallarTest {

    @Test
    public void eksikEklentilerOzellikleriKapatir() throws Exception {
        // Vault, Kredi and Holograms are left out, so each is reported at startup, and upgrades,
        // transfers and sign creation are switched off.
        Sunucu s = new Sunucu("v1_12_R1", "Vault", "Kredi", "Holograms");
        String c = s.hepsi();
        assertTrue(c, c.contains("Vault veya Calismasi Icin Gereken Bir Economy Eklentisi Yuklu Olmadigi"));
        assertTrue(c, c.contains("Kredi Eklentisi Yuklu Olmadigi") && c.contains("Hem Vault Hem de Kredi"));
        assertTrue(c, c.contains("Yukseltme Ozelligi Devre Disi") && c.contains("Holograms Eklentisi Yuklu Olmadigi"));
        // devret is refused both before and after itemsp reload, which gives the count of 2.
        c = s.yaz("join Alice op", "as Alice itemsp al elmas 2", "place Alice 1 64 1", "rightclick Alice 1 64 1", "inv Alice",
                "hold Alice 1", "as Alice itemsp devret Alice", "sign Alice 3 64 3 [ItemSpawner]|1|P10|elmas", "itemsp reload", "as Alice itemsp devret Alice");
        // The upgrade menu still opens, but it has no EXP_BOTTLE item.
        assertTrue(c, c.contains("Open: ItemSpawner Yukseltme") && !c.contains("EXP_BOTTLE"));
        assertEquals(c, 2, Sunucu.say(c, "Devretme aktif degil!"));
        assertTrue(c, c.contains("Tabela olusturma kapali!"));
        // With only Vault missing, a P sign is refused while a K sign is created.
        s = new Sunucu("v1_12_R1", "Vault");
        c = s.yaz("join Alice op", "sign Alice 3 64 3 [ItemSpawner]|1|P10|elmas", "sign Alice 4 64 4 [ItemSpawner]|1|K10|elmas");
        assertTrue(c, c.contains("Vault aktif degil!") && c.contains("Tabela olusturuldu!"));
    }

    @Test
    public void veriDosyalariKorunur() throws Exception {
        Sunucu s = new Sunucu();
        s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1");
        // A start on the unsupported v1_13_R1 must not lose the placed spawner, so the later break
        // still returns it.
        s = s.yenidenBaslat("v1_13_R1").yenidenBaslat("v1_12_R1");
        assertTrue(s.yaz("join Alice op", "break Alice 1 64 1").contains("ItemSpawner envanterine eklendi."));
        s.durdur();
        Path veri = new File(s.klasor, "plugins/ItemSpawner/data").toPath();
        byte[] oyuncu = Files.readAllBytes(veri.resolve("oyuncu.yml"));
        // Unreadable bytes in the spawner data make the next start fail, so the command stays
        // unknown. That failed start must rewrite neither data file.
        Files.write(veri.resolve("itemspawner.yml"), new byte[] {1, 2, 3});
        s = new Sunucu(s.klasor, "v1_12_R1");
        assertTrue(s.yaz("itemsp listele").contains("Unknown command"));
        s.durdur();
        assertArrayEquals(oyuncu, Files.readAllBytes(veri.resolve("oyuncu.yml")));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(veri.resolve("itemspawner.yml")));
    }

    @Test
    public void envanterOdasi() throws Exception {
        Sunucu s = new Sunucu();
        s.yaz("join Alice op", "join Bob", "as Alice itemsp al demir", "place Alice 1 64 1");
        // The placed demir spawner frees slot 0, so 35 full stone stacks leave one of the 36 slots
        // free.
        for (int i = 0; i < 35; i++) {
            s.yaz("give Alice STONE 64");
        }
        // With one slot free, al elmas 2 is refused and al elmas fits. After that, ver and dagit
        // both report Alice as full, and Bob still gets his spawner.
        String c = s.yaz("as Alice itemsp al elmas 2", "as Alice itemsp al elmas", "itemsp ver Alice elmas", "itemsp dagit elmas", "inv Bob");
        assertTrue(c, c.contains("[Alice] [ItemSpawner] Envanterin dolu!") && c.contains("[Alice] [ItemSpawner] Sana ItemSpawner verildi!"));
        assertEquals(c, 2, Sunucu.say(c, "[ItemSpawner] Alice adli oyuncunun envanteri dolu!"));
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Herkese ItemSpawner dagitildi") && c.contains("Sahibi: Bob"));
        assertTrue(s.yaz("break Alice 1 64 1").contains("[Alice] [ItemSpawner] Envanterin dolu!\n(cancelled)"));
    }

    @Test
    public void gizliYaziVeId() {
        // Each string, the empty one and the one with § and non-ASCII letters included, must come
        // back unchanged even between colour codes. Its encoded form is made only of § pairs, so
        // it shows as nothing.
        for (String s : new String[] {"42", "", "Çok gizli §a yazı"}) {
            String gizli = HiddenStringUtils.encodeString(s);
            assertTrue(HiddenStringUtils.hasHiddenString(gizli));
            assertEquals(s, HiddenStringUtils.extractHiddenString("§7" + gizli + "§7"));
            assertEquals("", gizli.replaceAll("§.", ""));
        }
        assertFalse(HiddenStringUtils.hasHiddenString("§7Sahibi: §cAlice"));
        assertFalse(HiddenStringUtils.hasHiddenString("§a§b§c§r§k§m"));
        assertFalse(HiddenStringUtils.hasHiddenString(null));
        ItemStack item = new ItemStack(Material.MOB_SPAWNER);
        // 0 comes back for null, for an item with no lore and for an id hidden in the second lore
        // line. Only an id on the first line, here 17, is read.
        assertEquals(0, API.getIDFromItemStack(null));
        assertEquals(0, API.getIDFromItemStack(item));
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList("§7Sahibi", HiddenStringUtils.encodeString("7")));
        item.setItemMeta(meta);
        assertEquals(0, API.getIDFromItemStack(item));
        meta.setLore(Collections.singletonList(HiddenStringUtils.encodeString("17")));
        item.setItemMeta(meta);
        assertEquals(17, API.getIDFromItemStack(item));
    }

    @Test
    public void tabelaFiyatlari() throws Exception {
        Sunucu s = new Sunucu();
        // Five of the six signs must give the creation error, and the one with id yok the wrong-ID
        // message. The P12.5 sign ends as air, while the X sign stays with empty lines.
        String c = s.yaz("join Alice op", "join Bob", "sign Alice 1 64 1 [ItemSpawner]|1|P12.5|elmas", "sign Alice 2 64 2 [ItemSpawner]|1|Pabc|elmas",
                "sign Alice 3 64 3 [ItemSpawner]|0|P10|elmas", "sign Alice 4 64 4 [ItemSpawner]|1|X10|elmas", "sign Alice 5 64 5 [ItemSpawner]|1|P10|yok",
                "sign Alice 6 64 6 [ItemSpawner]||P10|elmas", "block 1 64 1", "block 4 64 4", "block 5 64 5");
        assertEquals(c, 5, Sunucu.say(c, "Tabela olusturulurken hata olustu!"));
        assertTrue(c, c.contains("1,64,1: AIR") && c.contains("4,64,4: SIGN_POST [|||]"));
        assertTrue(c, c.contains("Bu ID yanlis!") && c.contains("5,64,5: SIGN_POST [[ItemSpawner]|1|P10|yok]"));
        // K25K means 25000 kredi and is shown as K 25K. Bob's 24999 kredi and 9 money each fall
        // just short, for sign 7 and for the P10 sign 8.
        c = s.yaz("sign Alice 7 64 7 [ItemSpawner]|1|K25K|elmas", "sign Alice 8 64 8 [ItemSpawner]|3|P10|elmas", "kredi Bob 24999",
                "money Bob 9", "rightclick Bob 7 64 7", "rightclick Bob 8 64 8", "kredi Bob 25000", "rightclick Bob 7 64 7", "inv Bob");
        assertTrue(c, c.contains("K 25K") && c.contains("Yeterli kredin yok!") && c.contains("Yeterli paran yok!"));
        // Setting kredi to exactly 25000 buys one spawner and leaves 0, and the 9 money is not
        // touched.
        assertTrue(c, c.contains("elmas ItemSpawner 25000.0 Kredi karsiliginda") && c.contains("Vault 9.0, Kredi 0"));
        assertEquals(c, 1, Sunucu.say(c, "Sahibi: Bob"));
        // Renaming elmas in spawners.yml makes the old elmas sign point at an unknown id after the
        // reload.
        s.ayar("spawners.yml", "  elmas:", "  zumrut:");
        c = s.yaz("itemsp reload", "rightclick Bob 8 64 8", "give Bob STONE", "hold Bob 1", "place Bob 8 64 8", "break Bob 8 64 8");
        assertTrue(c, c.contains("Bu ID yanlis!") && c.contains("Broke STONE"));
    }

    @Test
    public void yukseltmeBedelleri() throws Exception {
        Sunucu s = new Sunucu();
        s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "money Alice 99");
        // Level 2 costs 100, so 99 is refused and nothing is taken.
        String c = s.yaz("rightclick Alice 1 64 1", "click Alice 8", "inv Alice");
        assertTrue(c, c.contains("Yeterli paran yok!") && c.contains("Vault 99.0"));
        s.yaz("money Alice 100000", "kredi Alice 150");
        for (int i = 2; i <= 9; i++) {
            c = s.yaz("rightclick Alice 1 64 1", "click Alice 8");
            assertTrue(i + c, c.contains("ItemSpawner yukseltildi!"));
            if (i == 4) {
                // By level 4, 600 has been spent (100000 to 99400), and 4 kredi is too little for
                // level 5, so kredi is then set back to 150.
                c = s.yaz("kredi Alice 4", "rightclick Alice 1 64 1", "click Alice 8", "inv Alice");
                assertTrue(c, c.contains("Yeterli kredin yok!") && c.contains("Vault 99400.0"));
                s.yaz("kredi Alice 150");
            }
        }
        // A level 10 cost of 0 money and 0 kredi gives an error, not a free upgrade. Restoring 30
        // and 1000 lets the upgrade through.
        s.ayar("yukseltme.yml", "Level10: {Kredi: 30, OyunParasi: 1000", "Level10: {Kredi: 0, OyunParasi: 0");
        assertTrue(s.yaz("itemsp reload", "rightclick Alice 1 64 1", "click Alice 8").contains("[Alice] [ItemSpawner] Bir hata olustu!"));
        s.ayar("yukseltme.yml", "Level10: {Kredi: 0, OyunParasi: 0", "Level10: {Kredi: 30, OyunParasi: 1000");
        assertTrue(s.yaz("itemsp reload", "rightclick Alice 1 64 1", "click Alice 8").contains("ItemSpawner yukseltildi!"));
        c = s.yaz("rightclick Alice 1 64 1", "inv Alice", "holograms", "block 1 64 1");
        // Level 10 has a 20 tick delay, which fits 200 less 20 for each level above 1 (level 2
        // gave 180), and the menu no longer offers an upgrade.
        assertTrue(c, c.contains("Level: 10") && c.contains("MinSpawnDelay:20,") && !c.contains("EXP_BOTTLE"));
        // Levels 2 to 10 cost 4600 money in all, and 105 of the refilled 150 kredi went on levels
        // 5 to 10.
        assertTrue(c, c.contains("Vault 95400.0, Kredi 45"));
    }

    @Test
    public void ipeksiDokunusSeviyesi() throws Exception {
        Sunucu s = new Sunucu();
        // After the place, Bob holds stone in slot 0, a plain diamond pickaxe in 1, silk touch 1
        // in 2, silk touch 2 in 3 and unbreaking 1 in 4.
        s.yaz("join Bob", "itemsp ver Bob elmas", "place Bob 1 64 1", "give Bob STONE", "give Bob DIAMOND_PICKAXE", "give Bob IRON_PICKAXE 1 SILK_TOUCH:1",
                "give Bob GOLD_PICKAXE 1 SILK_TOUCH:2", "give Bob DIAMOND_PICKAXE 1 DURABILITY:1");
        assertTrue(s.yaz("break Bob 1 64 1").contains("ItemSpawner yalnizca kazma ile kirilir!\n(cancelled)"));
        String c = s.yaz("hold Bob 1", "break Bob 1 64 1", "hold Bob 4", "break Bob 1 64 1");
        // The plain pickaxe and the unbreaking pickaxe both fail the default minimum silk touch
        // level of 1.
        assertEquals(c, 2, Sunucu.say(c, "Ipeksi Dokunus seviyesi en az 1 olmali!\n(cancelled)"));
        s.ayar("ayarlar.yml", "IPEKSI_SEVIYESI: 1", "IPEKSI_SEVIYESI: 2");
        // Once IPEKSI_SEVIYESI is 2, silk touch 1 fails and only the silk touch 2 pickaxe breaks
        // the spawner into the inventory.
        assertTrue(s.yaz("itemsp reload", "hold Bob 2", "break Bob 1 64 1").contains("en az 2 olmali!\n(cancelled)"));
        c = s.yaz("hold Bob 3", "break Bob 1 64 1", "inv Bob");
        assertTrue(c, c.contains("ItemSpawner envanterine eklendi.") && c.contains("Broke MOB_SPAWNER") && c.contains("Sahibi: Bob"));
    }

    @Test
    public void sahibiOlmayanVeKaybolanlar() throws Exception {
        Sunucu s = new Sunucu();
        s.yaz("join Alice op", "join Bob", "as Alice itemsp al elmas 3", "place Alice 1 64 1", "hold Alice 1", "place Alice 2 64 2");
        String c = s.yaz("break Bob 1 64 1", "block 1 64 1");
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Bu ItemSpawner sana ait degil!\n(cancelled)") && c.contains("MOB_SPAWNER {"));
        // The explosion destroys the spawner at 1 64 1 and hologram 1, and hologram 2 stays. A
        // dropped spawner burned in lava also counts as lost, so two spawners reach the recovery
        // menu.
        c = s.yaz("explode 1 65 1 1", "holograms", "hold Alice 2", "drop Alice", "burn 1 LAVA", "entities", "as Alice itemsp kurtar", "inv Alice");
        assertTrue(c, c.contains("Exploded 1 blocks") && c.contains("Hologram 2 at") && !c.contains("Hologram 1 at"));
        assertEquals(c, 2, Sunucu.say(c, "Kaybolan bir ItemSpawner kurtarma menune eklendi!"));
        assertEquals(c, 2, Sunucu.say(c, "MOB_SPAWNER:0 x1 name=Elmas Spawner"));
        assertTrue(c, c.contains("#1 burned") && !c.contains("#1 MOB"));
    }

    @Test
    public void devretSinirlari() throws Exception {
        Sunucu s = new Sunucu();
        // The refusals covered are no spawner in hand, an offer to yourself, an unknown player, a
        // non-numeric price (which prints the usage) and two attempts by a player with no spawner.
        String c = s.yaz("join Alice op", "join Bob", "as Alice itemsp devret Bob", "as Alice itemsp al elmas", "as Alice itemsp devret Alice",
                "as Alice itemsp devret Carl", "as Alice itemsp devret Bob abc", "as Bob itemsp devret Alice", "as Bob itemsp devret Alice 5");
        assertTrue(c, c.contains("Elinde bir ItemSpawner yok!") && c.contains("Kendine devredemezsin!") && c.contains("Carl adli oyuncu bulunamadi!"));
        assertTrue(c, c.contains("[Alice] ====== ItemSpawner ======\n[ItemSpawner] /itemsp devret "));
        assertEquals(c, 2, Sunucu.say(c, "[Bob] [ItemSpawner] Elinde bir ItemSpawner yok!"));
        // Every ninth pass adds nine spawners for slots 0 to 8, and each one is offered to Bob for
        // 10, 36 offers in all.
        for (int i = 0; i < 36; i++) {
            if (i % 9 == 0) {
                s.yaz("as Alice itemsp al elmas 9");
            }
            assertTrue(s.yaz("hold Alice " + (i % 9), "as Alice itemsp devret Bob 10").contains("fiyatla devredildi"));
        }
        // The 37th offer is refused. Bob has no money, so buying slot 5 fails, and his menu lists
        // all 36 offers at 10.0.
        c = s.yaz("as Alice itemsp al elmas", "hold Alice 0", "as Alice itemsp devret Bob", "as Bob itemsp devret", "click Bob 5",
                "as Bob itemsp devret", "inv Bob");
        assertTrue(c, c.contains("Daha fazla ItemSpawner devredemezsin!") && c.contains("Yeterli paran yok!"));
        assertEquals(c, 36, Sunucu.say(c, "Fiyatı: 10.0"));
    }

    @Test
    public void devretOkVeGeriAlma() throws Exception {
        Sunucu s = new Sunucu();
        s.yaz("join Alice op", "join Bob", "as Alice itemsp al elmas", "as Alice itemsp devret Bob 20", "as Bob itemsp devret");
        String c = s.yaz("click Bob 53", "inv Bob");
        assertTrue(c, c.contains("Open: Devrettiklerin") && c.contains("53: ARROW"));
        // The seller opens her own offers from the arrow in slot 53 and clicks slot 0 to withdraw
        // the offer. The spawner comes back to her, Bob is told, and his menu no longer shows a
        // price.
        c = s.yaz("as Alice itemsp devret", "click Alice 53", "click Alice 0", "inv Alice", "as Bob itemsp devret", "inv Bob");
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Alice sana ItemSpawner devretmekten vazgecti."));
        assertTrue(c, c.contains("  0: MOB_SPAWNER:0 x1 name=Elmas Spawner lore=[, Sahibi: Alice"));
        assertFalse(c, c.contains("Fiyatı"));
    }

    @Test
    public void hataliIdVeAdet() throws Exception {
        Sunucu s = new Sunucu();
        String c = s.yaz("join Alice op", "join Bob", "as Alice itemsp al yok", "as Alice itemsp al elmas iki", "as Alice itemsp al",
                "itemsp ver Bob yok", "itemsp ver Bob elmas 0", "itemsp dagit yok", "itemsp dagit elmas x", "as Bob itemsp ver Bob elmas",
                "as Alice itemsp aktif x true", "as Alice itemsp aktif 9 true", "as Alice itemsp cek 9", "as Alice itemsp cek x",
                "itemsp yeni z abc", "itemsp yeni z", "itemsp aktif 1 true", "itemsp bilinmeyen", "inv Alice");
        // Five lines give the wrong-ID message. The rest print the usage lines and the
        // no-permission, console-only and wrong-usage messages, and none of them gives or creates
        // a spawner.
        assertEquals(c, 5, Sunucu.say(c, "Bu ID yanlis!"));
        for (String k : new String[] {"al <id>", "ver <oyuncu>", "dagit <id>", "aktif <id>", "cek <id>", "yeni <id>"}) {
            assertTrue(k + c, c.contains(k));
        }
        assertTrue(c, c.contains("Bunun icin yetkin yok!") && c.contains("Bu komut konsoldan kullanilamaz!") && c.contains("Yanlis kullanim!"));
        assertFalse(c, c.contains("MOB_SPAWNER") || c.contains("verildi") || c.contains("olusturuldu"));
    }

    @Test
    public void guncellemeYokVeyaUlasilamaz() throws Exception {
        Sunucu s = new Sunucu();
        // Port 1 on loopback normally refuses connections, so the failed check may print no update
        // notice, neither on the console nor when a player joins.
        s.ayar("ayarlar.yml", "https://itemspawner.example/version/%id%", "http://127.0.0.1:1/version/%id%");
        s = s.yenidenBaslat();
        assertFalse(s.yaz("wait 20", "join Alice op", "wait 1").contains("update"));
    }
}
