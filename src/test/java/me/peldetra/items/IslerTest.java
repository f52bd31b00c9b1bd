/*
 * Each test runs the built ItemSpawner.jar in a new Sunucu, types console and player lines through
 * yaz, and checks the printed text for messages, block data, hologram lines and inventory lines. A
 * line that starts with "as <player>" runs the command as that player, and "join <name> op" gives
 * that player the rights that the permission checks test. Tests that check saved state build the
 * state first, then call yenidenBaslat on the same folder and check it on the new server.
 */
package me.peldetra.items;

import static me.peldetra.items.Sunucu.say;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

/** One test for each job of the plug-in, through the plug-in jar in the stand-in server. */
public class IslerTest {

    @Test
    public void baslangicHerSurumde() throws Exception {
        // Each tag from v1_8_R1 to v1_12_R1 must start without the unsupported-version message,
        // create the three YAML files and the data folder, and give a placed elmas block whose
        // SpawnData holds a minecraft:diamond Item.
        for (String tag : new String[] {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1"}) {
            Sunucu s = new Sunucu(tag);
            assertFalse(tag, s.hepsi().contains("Desteklenmeyen"));
            for (String f : new String[] {"ayarlar.yml", "yukseltme.yml", "spawners.yml", "data"}) {
                assertTrue(tag + f, new File(s.klasor, "plugins/ItemSpawner/" + f).exists());
            }
            String c = s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "block 1 64 1");
            assertTrue(tag + c, c.contains("SpawnData:{id:\"Item\",Item:{id:\"minecraft:diamond\""));
        }
        // v1_13_R1 is reported as unsupported, and the command is never registered, so the server
        // answers Unknown command.
        Sunucu s = new Sunucu("v1_13_R1");
        assertTrue(s.hepsi().contains("Desteklenmeyen Bir Surumde"));
        assertTrue(s.yaz("itemsp listele").contains("Unknown command"));
    }

    @Test
    public void yenidenBaslatma() throws Exception {
        Sunucu s = new Sunucu();
        // Builds one of each saved state before the restart: a placed spawner, a pending offer of
        // the slot 1 spawner to Bob for 50, a spawner that Bob picked up and the owner lost, and a
        // shop sign at 5 64 5.
        s.yaz("join Alice op", "join Bob", "as Alice itemsp al elmas 3", "place Alice 1 64 1",
                "hold Alice 1", "as Alice itemsp devret Bob 50", "hold Alice 2", "drop Alice", "pickup Bob 1",
                "sign Alice 5 64 5 [ItemSpawner]|1|P10|demir");
        s = s.yenidenBaslat();
        // After the restart each state is used: Bob buys the offer from menu slot 0, the owner
        // recovers and breaks hers, and Bob buys from the sign.
        String c = s.yaz("join Alice op", "join Bob", "money Bob 100", "as Bob itemsp devret", "click Bob 0",
                "as Alice itemsp kurtar", "click Alice 0", "break Alice 1 64 1", "rightclick Bob 5 64 5");
        assertTrue(c, c.contains("[Alice] [ItemSpawner] Bob devrettigin ItemSpawner'i aldi."));
        assertTrue(c, c.contains("[Alice] [ItemSpawner] ItemSpawner envanterine eklendi."));
        assertTrue(c, c.contains("[Bob] [ItemSpawner] demir ItemSpawner 10.0 Oyun Parası karsiliginda satin alindi!"));
        // The owner ends up with two elmas spawners, the recovered one and the broken one.
        assertEquals(2, say(s.yaz("inv Alice"), "name=Elmas Spawner lore=[, Sahibi: Alice"));
        c = s.yaz("inv Bob");
        assertTrue(c, c.contains("name=Elmas Spawner lore=[, Sahibi: Bob") && c.contains("Demir Spawner"));
    }

    @Test
    public void help() throws Exception {
        Sunucu s = new Sunucu();
        String c = s.yaz("join Bob", "as Bob itemsp help");
        // A plain player's help has devret but not reload, while the console's help has reload and
        // an op's bare itemsp shows ver.
        assertTrue(c, c.contains("/itemsp devret <oyuncu> [fiyat]") && !c.contains("/itemsp reload"));
        assertTrue(s.yaz("itemsp help").contains("/itemsp reload"));
        assertTrue(s.yaz("join Alice op", "as Alice itemsp").contains("/itemsp ver <oyuncu>"));
    }

    @Test
    public void about() throws Exception {
        Sunucu s = new Sunucu();
        assertTrue(s.yaz("join Alice op", "as Alice itemsp about").contains("Version: 1.0"));
        assertTrue(s.yaz("join Bob", "as Bob itemsp about").contains("[Bob] [ItemSpawner] Bunun icin yetkin yok!"));
    }

    @Test
    public void reload() throws Exception {
        Sunucu s = new Sunucu();
        // These edits are made on disk while the server runs, so the new message and elmas moving
        // from item 264 to 266 take effect only through the itemsp reload typed first.
        s.ayar("ayarlar.yml", "CONFIG_RELOADED: '&aAyarlar yeniden yuklendi!'", "CONFIG_RELOADED: '&aYeniden okundu'");
        s.ayar("spawners.yml", "item: '264'", "item: '266'");
        String c = s.yaz("itemsp reload", "join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "block 1 64 1", "itemsp listele");
        assertTrue(c, c.contains("[ItemSpawner] Yeniden okundu"));
        // The spawner placed after the reload gives minecraft:gold_ingot, while the ID list stays
        // the same.
        assertTrue(c, c.contains("minecraft:gold_ingot"));
        assertTrue(c, c.contains("ID'ler: [elmas, demir, kirmiziyun]"));
    }

    @Test
    public void yeni() throws Exception {
        Sunucu s = new Sunucu();
        String c = s.yaz("itemsp yeni zumrut 388:3", "join Alice op", "as Alice itemsp al zumrut", "inv Alice",
                "place Alice 1 64 1", "block 1 64 1", "itemsp yeni zumrut 265");
        assertTrue(c, c.contains("Yeni ItemSpawner olusturuldu!") && c.contains("minecraft:emerald"));
        // The new spawner is named from its id as typed, hence the lowercase zumrut Spawner.
        assertTrue(c, c.contains("MOB_SPAWNER:0 x1 name=zumrut Spawner lore=[, Sahibi: Alice,  , Leveli: 1]"));
        assertTrue(c, c.contains("Bu ID ile bir ItemSpawner zaten var!"));
        String yml = new String(Files.readAllBytes(new File(s.klasor, "plugins/ItemSpawner/spawners.yml").toPath()), StandardCharsets.UTF_8);
        // The refused duplicate must not write a second zumrut key, and the entry must still be
        // there after a restart.
        assertTrue(yml, say(yml, "zumrut:") == 1 && yml.contains("388:3"));
        assertTrue(s.yenidenBaslat().yaz("itemsp listele").contains("ID'ler: [elmas, demir, kirmiziyun, zumrut]"));
    }

    @Test
    public void listele() throws Exception {
        Sunucu s = new Sunucu();
        // An op gets a menu, the console a plain ID list, and a plain player the no-permission
        // message.
        assertTrue(s.yaz("join Alice op", "as Alice itemsp listele").contains("ItemSpawner Listesi\n[ItemSpawner] Almak icin"));
        assertTrue(s.yaz("itemsp listele").contains("ID'ler: [elmas, demir, kirmiziyun]"));
        assertTrue(s.yaz("join Bob", "as Bob itemsp listele").contains("Bunun icin yetkin yok!"));
    }

    @Test
    public void al() throws Exception {
        Sunucu s = new Sunucu();
        String c = s.yaz("join Alice op", "as Alice itemsp al elmas 2", "inv Alice");
        assertEquals(c, 2, say(c, "name=Elmas Spawner lore=[, Sahibi: Alice,  , Leveli: 1]"));
    }

    @Test
    public void ver() throws Exception {
        Sunucu s = new Sunucu();
        // ver works from the console, tells both the console and the receiver, and the count 2
        // gives two items.
        String c = s.yaz("join Bob", "itemsp ver Bob demir 2", "inv Bob");
        assertTrue(c, c.contains("[ItemSpawner] Bob adli oyuncuya ItemSpawner verildi!"));
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Sana ItemSpawner verildi!"));
        assertEquals(c, 2, say(c, "name=Demir Spawner lore=[, Sahibi: Bob"));
    }

    @Test
    public void dagit() throws Exception {
        Sunucu s = new Sunucu();
        String c = s.yaz("join Alice op", "join Bob", "as Alice itemsp dagit kirmiziyun", "inv Alice", "inv Bob");
        assertEquals(c, 2, say(c, "Herkese ItemSpawner dagitildi"));
        assertTrue(c, c.contains("Kirmizi Yun Spawner lore=[, Sahibi: Alice") && c.contains("Kirmizi Yun Spawner lore=[, Sahibi: Bob"));
    }

    @Test
    public void yerlestirme() throws Exception {
        Sunucu s = new Sunucu();
        String c = s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "block 1 64 1", "holograms", "inv Alice");
        // A new level 1 spawner has a fixed 200 tick delay, and its hologram sits at the block
        // centre and 1.5 above it: block 1 64 1 gives 1.5, 65.5, 1.5.
        assertTrue(c, c.contains("MinSpawnDelay:200,MaxSpawnDelay:200"));
        assertTrue(c, c.contains("Item:{id:\"minecraft:diamond\",Count:1b,Damage:0s,tag:{display:{Name:\"Elmas\"}}}"));
        assertTrue(c, c.contains("Hologram 1 at Location{world=world,x=1.5,y=65.5,z=1.5,pitch=0.0,yaw=0.0}: Sahibi: Alice | Level: 1 | Cikanlar: Elmas Spawner"));
        assertFalse(c, c.contains("MOB_SPAWNER:0"));
    }

    @Test
    public void id() throws Exception {
        Sunucu s = new Sunucu();
        // Holding slot 1 places the second of the two demir spawners, so it reports ID 2, and the
        // empty spot 2 64 2 is reported as not a spawner.
        String c = s.yaz("join Alice op", "as Alice itemsp al demir 2", "hold Alice 1", "place Alice 1 64 1", "look Alice 1 64 1", "as Alice itemsp id",
                "look Alice 2 64 2", "as Alice itemsp id");
        assertTrue(c, c.contains("Bu ItemSpawner'in ID'si: 2"));
        assertTrue(c, c.contains("Baktigin blok bir ItemSpawner degil!"));
    }

    @Test
    public void aktif() throws Exception {
        Sunucu s = new Sunucu();
        // Switching a spawner off keeps the block but sets its item to minecraft:air, and
        // switching it back on restores diamond.
        String c = s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "as Alice itemsp aktif 1 false", "block 1 64 1");
        assertTrue(c, c.contains("ItemSpawner aktif: false") && c.contains("Item:{id:\"minecraft:air\""));
        c = s.yaz("as Alice itemsp aktif 1 true", "block 1 64 1");
        assertTrue(c, c.contains("ItemSpawner aktif: true") && c.contains("Item:{id:\"minecraft:diamond\""));
    }

    @Test
    public void yukseltme() throws Exception {
        Sunucu s = new Sunucu();
        // With 150 money, slot 8 buys level 2: the delay drops from 200 to 180 ticks and 100 is
        // taken, which leaves 50.
        String c = s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "money Alice 150",
                "rightclick Alice 1 64 1", "click Alice 8", "block 1 64 1", "holograms", "inv Alice");
        assertTrue(c, c.contains("[Alice] [ItemSpawner] ItemSpawner yukseltildi!"));
        assertTrue(c, c.contains("MinSpawnDelay:180,MaxSpawnDelay:180"));
        assertTrue(c, c.contains("Level: 2") && c.contains("Vault 50.0"));
    }

    @Test
    public void kirma() throws Exception {
        Sunucu s = new Sunucu();
        // Breaking your own spawner gives it back and removes both the block and its hologram.
        String c = s.yaz("join Alice op", "as Alice itemsp al elmas", "place Alice 1 64 1", "break Alice 1 64 1", "block 1 64 1", "holograms", "inv Alice");
        assertTrue(c, c.contains("[Alice] [ItemSpawner] ItemSpawner envanterine eklendi."));
        assertTrue(c, c.contains("1,64,1: AIR") && c.contains("0 holograms") && c.contains("name=Elmas Spawner lore=[, Sahibi: Alice"));
    }

    @Test
    public void cek() throws Exception {
        Sunucu s = new Sunucu();
        // cek takes spawner 1 out of the world into the admin's inventory with the admin as owner,
        // and tells the former owner.
        String c = s.yaz("join Alice op", "join Bob", "itemsp ver Bob elmas", "place Bob 1 64 1", "as Alice itemsp cek 1", "block 1 64 1", "inv Alice");
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Bir yonetici ItemSpawner'ini cekti!"));
        assertTrue(c, c.contains("1,64,1: AIR") && c.contains("name=Elmas Spawner lore=[, Sahibi: Alice"));
    }

    @Test
    public void koruma() throws Exception {
        Sunucu s = new Sunucu();
        // Picking up someone else's spawner is cancelled, the dropped item is gone from the entity
        // list, and the owner is told it went to the recovery menu.
        String c = s.yaz("join Alice op", "join Bob", "as Alice itemsp al elmas", "drop Alice", "pickup Bob 1", "entities", "inv Bob");
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Bu ItemSpawner sana ait degil!") && c.contains("(cancelled)"));
        assertTrue(c, c.contains("[Alice] [ItemSpawner] Kaybolan bir ItemSpawner kurtarma menune eklendi!"));
        assertFalse(c, c.contains("#1 MOB_SPAWNER") || c.contains("  0: MOB_SPAWNER"));
    }

    @Test
    public void kurtar() throws Exception {
        Sunucu s = new Sunucu();
        s.yaz("join Alice op", "join Bob", "as Alice itemsp al elmas", "drop Alice", "pickup Bob 1");
        // Clicking slot 0 of the recovery menu gives back the lost spawner, and the spawner may
        // show only once in the output.
        String c = s.yaz("as Alice itemsp kurtar", "click Alice 0", "inv Alice");
        assertTrue(c, c.contains("Open: Kurtarma Menusu") && c.contains("  0: MOB_SPAWNER:0 x1 name=Elmas Spawner"));
        assertEquals(c, 1, say(c, "MOB_SPAWNER"));
    }

    @Test
    public void devret() throws Exception {
        Sunucu s = new Sunucu();
        // Bob starts with 100 and pays 50 for the offer, so both players end with 50 and the
        // item's owner becomes Bob.
        String c = s.yaz("join Alice op", "join Bob", "as Alice itemsp al elmas", "as Alice itemsp devret Bob 50",
                "money Bob 100", "as Bob itemsp devret", "click Bob 0", "inv Bob", "inv Alice");
        assertTrue(c, c.contains("ItemSpawner Bob adli oyuncuya 50.0 fiyatla devredildi"));
        assertTrue(c, c.contains("[Bob] [ItemSpawner] Alice sana bir ItemSpawner devretti!"));
        assertTrue(c, c.contains("[Alice] [ItemSpawner] Bob devrettigin ItemSpawner'i aldi."));
        assertTrue(c, c.contains("Inventory of Bob, held slot 0, Vault 50.0") && c.contains("Sahibi: Bob"));
        assertTrue(c, c.contains("Inventory of Alice, held slot 0, Vault 50.0"));
    }

    @Test
    public void tabela() throws Exception {
        Sunucu s = new Sunucu();
        // The sign lines are joined by |: the header, a count of 2, the price P10 and the id
        // elmas. The saved sign shows the price as P 10.
        String c = s.yaz("join Alice op", "join Bob", "sign Alice 1 64 1 [ItemSpawner]|2|P10|elmas", "block 1 64 1",
                "money Bob 25", "rightclick Bob 1 64 1", "inv Bob");
        assertTrue(c, c.contains("Tabela olusturuldu!") && c.contains("SIGN_POST [[ItemSpawner]|2|P 10|elmas]"));
        assertTrue(c, c.contains("[Bob] [ItemSpawner] elmas ItemSpawner 10.0 Oyun Parası karsiliginda satin alindi!"));
        // 10 pays for the whole count of 2, so 25 becomes 15 and Bob owns two spawners.
        assertTrue(c, c.contains("Vault 15.0") && say(c, "Sahibi: Bob") == 2);
        assertTrue(s.yaz("break Bob 1 64 1").contains("(cancelled)"));
        assertTrue(s.yaz("break Alice 1 64 1").contains("Tabela kirildi."));
        // A sign without the [ItemSpawner] header is not a shop.
        assertFalse(s.yaz("sign Alice 1 64 1 x|2|P10|elmas", "rightclick Bob 1 64 1").contains("satin"));
    }

    @Test
    public void guncelleme() throws Exception {
        StringBuilder yol = new StringBuilder();
        // Port 0 lets the system pick a free port. The handler records each requested path and
        // answers 9.9, whose three bytes match the declared length.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            yol.append(x.getRequestURI());
            x.sendResponseHeaders(200, 3);
            x.getResponseBody().write("9.9".getBytes(StandardCharsets.UTF_8));
            x.close();
        });
        http.start();
        try {
            Sunucu s = new Sunucu();
            // The URL is changed before the restart so that the new start reads it.
            s.ayar("ayarlar.yml", "https://itemspawner.example/", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            s = s.yenidenBaslat();
            // The 20 ticks give the update check time to run.
            assertTrue(s.yaz("wait 20").contains("An update is available:\nItemSpawner Version 1.0"));
            assertTrue(yol.toString(), yol.toString().startsWith("/version/44354"));
            String c = s.yaz("join Alice op", "join Bob", "wait 1");
            assertTrue(c, c.contains("[Alice] An update is available:") && !c.contains("[Bob] An"));
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the port
            // listening.
            http.stop(0);
        }
    }
}
