/*
 * Runs the server on a folder with a copy of target/ItemSpawner.jar and gathers all its output in
 * memory. yaz returns only the part of that output that its lines produced.
 */
package me.peldetra.items;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Server;

/**
 * The stand-in server on a temporary folder, with target/ItemSpawner.jar in plugins/, typed into as
 * a user types; yaz gives back what the lines printed, colour codes taken out.
 */
class Sunucu {
    final File klasor;
    private final String tag;
    private final ByteArrayOutputStream cikti = new ByteArrayOutputStream();
    private final Server server;

    Sunucu(String tag, String... olmayanlar) throws Exception {
        this(Files.createTempDirectory("itemsp").toFile(), tag, olmayanlar);
    }

    Sunucu(File klasor, String tag, String... olmayanlar) throws Exception {
        this.klasor = klasor;
        this.tag = tag;
        Path plugins = new File(klasor, "plugins").toPath();
        Files.createDirectories(plugins);
        Files.copy(new File("target/ItemSpawner.jar").toPath(), plugins.resolve("ItemSpawner.jar"), StandardCopyOption.REPLACE_EXISTING);
        // olmayanlar names the plug-ins the server leaves out. The auto-flushing PrintStream sends
        // each line into cikti as soon as it is printed.
        server = Server.create(tag, klasor, new HashSet<>(Arrays.asList(olmayanlar)), new PrintStream(cikti, true, "UTF-8"));
        server.start();
    }

    Sunucu() throws Exception {
        this("v1_12_R1");
    }

    /** Everything printed since the start. */
    String hepsi() {
        // Each § and the character after it are removed, so the colour codes vanish.
        return new String(cikti.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
    }

    String yaz(String... satirlar) {
        // The printout only grows, so the text after its old length is what these lines added.
        int bas = hepsi().length();
        for (String s : satirlar) {
            server.run(s);
        }
        return hepsi().substring(bas);
    }

    Sunucu yenidenBaslat() throws Exception {
        return yenidenBaslat(tag);
    }

    /**
     * The new server reuses the folder and the jar copy, but it starts with no plug-ins left out.
     */
    Sunucu yenidenBaslat(String yeniTag) throws Exception {
        durdur();
        return new Sunucu(klasor, yeniTag);
    }

    void durdur() {
        server.stop();
    }

    /** Replaces a text in a config file of plugins/ItemSpawner/. */
    void ayar(String dosya, String eski, String yeni) throws Exception {
        Path p = new File(klasor, "plugins/ItemSpawner/" + dosya).toPath();
        String s = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        // An error is raised when the text is not there, so a changed default fails the test
        // instead of silently editing nothing.
        if (!s.contains(eski)) {
            throw new IllegalArgumentException(eski);
        }
        Files.write(p, s.replace(eski, yeni).getBytes(StandardCharsets.UTF_8));
    }

    static int say(String metin, String parca) {
        // A limit of -1 keeps empty pieces at the end, so a match at the very end still counts:
        // say("abab", "ab") gives 3 pieces, which is 2.
        return metin.split(java.util.regex.Pattern.quote(parca), -1).length - 1;
    }
}
