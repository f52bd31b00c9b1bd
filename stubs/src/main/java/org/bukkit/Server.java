/*
 * Unlike Bukkit, whose Server is an interface, this class runs as the program itself, with a main
 * method, a single world named world, and typed lines that stand for player actions.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.sainttx.holograms.api.Hologram;
import com.sainttx.holograms.api.HologramPlugin;
import com.sainttx.holograms.api.line.TextLine;
import me.java9.kredi.KrediAPI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit server: no game, only what plug-ins call. It loads the jars in plugins/,
 * enables the stand-in Vault, Kredi and Holograms first, and reads player actions and console
 * commands line by line (see the README). Each tag's org.bukkit.craftbukkit.TAG.CraftServer
 * extends it, so a plug-in reads the tag from the server class's package.
 */
public class Server {
    private static final String[][] STAND_INS = {{"Vault", "net.milkbowl.vault.Vault"},
        {"Kredi", "me.java9.kredi.Kredi"}, {"Holograms", "com.sainttx.holograms.api.HologramPlugin"}};
    private final File folder;
    private final Set<String> without;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler;
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final World world;
    private int entities;

    public Server(File folder, Set<String> without, PrintStream out) {
        this.folder = folder;
        this.without = without;
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        this.scheduler = new BukkitScheduler(out);
        this.world = newWorld("world");
    }

    protected World newWorld(String name) {
        return new World(name);
    }

    /** The server of a tag; a tag without a stand-in package gets this class, whose package is no tag. */
    public static Server create(String tag, File folder, Set<String> without, PrintStream out) throws Exception {
        try {
            return (Server) Class.forName("org.bukkit.craftbukkit." + tag + ".CraftServer")
                    .getConstructor(File.class, Set.class, PrintStream.class).newInstance(folder, without, out);
        } catch (ClassNotFoundException e) {
            return new Server(folder, without, out);
        }
    }

    public static void main(String[] args) throws Exception {
        String tag = "v1_12_R1";
        Set<String> without = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--version")) {
                tag = args[i + 1];
            } else if (args[i].equals("--without")) {
                without.addAll(Arrays.asList(args[i + 1].split(",")));
            }
        }
        Server server = create(tag, new File("."), without, System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
            continue;
        }
        server.stop();
    }

    /** Starts the server; the world's blocks come back from world.dat of the folder. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Bukkit.setServer(this);
        out.println("Starting the stand-in server " + getClass().getName());
        File dir = new File(folder, "plugins");
        dir.mkdirs();
        for (String[] s : STAND_INS) {
            if (!without.contains(s[0])) {
                pluginManager.load(new PluginDescriptionFile(s[0], s[1], "1.0"), Class.forName(s[1]));
            }
        }
        File[] jars = dir.listFiles((d, n) -> n.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                pluginManager.loadJar(jar);
            } catch (Exception e) {
                out.println("Could not load " + jar.getName() + ": " + e);
            }
        }
        File saved = new File(folder, "world.dat");
        if (saved.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved))) {
                // Blocks are kept as a Java-serialized list in one file, unlike the game's region
                // files.
                world.load((List<Object[]>) in.readObject());
            }
        }
        for (Plugin p : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(p);
        }
        out.println("Done");
    }

    /** Disables the plug-ins, so they save, and writes the world's blocks to world.dat. */
    public void stop() {
        List<Plugin> list = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
        Collections.reverse(list);
        list.forEach(pluginManager::disablePlugin);
        try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(new File(folder, "world.dat")))) {
            o.writeObject(world.save());
        } catch (IOException e) {
            e.printStackTrace(out);
        }
        out.println("Stopped");
    }

    /** Carries out one typed line; false for `stop`. A line that can't be read says why. */
    public boolean run(String line) {
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
                case "":
                    break;
                case "stop":
                    return false;
                case "join":
                    join(a[1], a.length > 2 && a[2].equals("op"));
                    break;
                case "op":
                    player(a[1]).setOp(true);
                    out.println("Made " + a[1] + " a server operator");
                    break;
                case "as":
                    command(player(a[1]), line.trim().split(" +", 3)[2]);
                    break;
                case "give":
                    give(player(a[1]), a);
                    break;
                case "hold":
                    hold(player(a[1]), Integer.parseInt(a[2]));
                    break;
                case "look":
                    player(a[1]).setTargetBlock(block(a, 2));
                    out.println(a[1] + " looks at " + a[2] + "," + a[3] + "," + a[4]);
                    break;
                case "place":
                    place(player(a[1]), block(a, 2));
                    break;
                case "break":
                    Block b = block(a, 2);
                    if (!call(new BlockBreakEvent(b, player(a[1])))) {
                        out.println("Broke " + b.getType());
                        // The game can drop items from a broken block; here the block only turns
                        // to air and nothing drops.
                        b.setType(Material.AIR);
                    }
                    break;
                case "rightclick":
                    call(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_BLOCK, block(a, 2)));
                    break;
                case "sign":
                    sign(player(a[1]), block(a, 2), line.trim().split(" +", 6)[5]);
                    break;
                case "click":
                    InventoryView view = player(a[1]).getOpenInventory();
                    int raw = Integer.parseInt(a[2]);
                    if (raw < 0 || raw >= view.getTopInventory().getSize() + 36) {
                        throw new IllegalArgumentException("no slot " + raw + " in " + view.getTopInventory().getTitle());
                    }
                    call(new InventoryClickEvent(player(a[1]), view, raw));
                    break;
                case "drop":
                    drop(player(a[1]));
                    break;
                case "pickup":
                    Item item = entity(a[2]);
                    if (!call(new PlayerPickupItemEvent(player(a[1]), item))) {
                        // The entity is removed whatever addItem leaves over; the game picks up
                        // only what fits and leaves the rest lying on the ground.
                        item.remove();
                        player(a[1]).getInventory().addItem(item.getItemStack());
                        out.println(a[1] + " picked up #" + item.getNumber());
                    }
                    break;
                case "burn":
                    Item burning = entity(a[1]);
                    if (!call(new EntityDamageEvent(burning, EntityDamageEvent.DamageCause.valueOf(a[2])))) {
                        burning.remove();
                        out.println("#" + burning.getNumber() + " burned");
                    }
                    break;
                case "explode":
                    explode(block(a, 1), Double.parseDouble(a[4]));
                    break;
                case "money":
                    OfflinePlayer who = getOfflinePlayer(uuid(a[1]));
                    // Sets the balance through the calls the economy has.
                    economy().depositPlayer(who, Double.parseDouble(a[2]) - economy().getBalance(who));
                    out.println(a[1] + " has " + economy().getBalance(who));
                    break;
                case "kredi":
                    kredi();
                    String id = uuid(a[1]).toString();
                    KrediAPI.removeKredi(id, KrediAPI.getKredi(id) - Integer.parseInt(a[2]));
                    out.println(a[1] + " has " + KrediAPI.getKredi(id) + " Kredi");
                    break;
                case "inv":
                    inv(player(a[1]));
                    break;
                case "block":
                    Block at = block(a, 1);
                    out.println(at.getX() + "," + at.getY() + "," + at.getZ() + ": " + at.getType()
                            + (at.getTileEntity() != null ? " " + at.getTileEntity() : "")
                            + (at.getLines() != null ? " [" + String.join("|", at.getLines()) + "]" : ""));
                    break;
                case "holograms":
                    holograms();
                    break;
                case "entities":
                    for (Item i : world.getItems()) {
                        out.println("#" + i.getNumber() + " " + i.getItemStack());
                    }
                    break;
                case "wait":
                    scheduler.passTicks(Long.parseLong(a[1]));
                    break;
                default:
                    command(console, line.trim());
            }
        } catch (Exception e) {
            out.println("Can't read '" + line + "': " + e);
        }
        return true;
    }

    /** Calls the event; prints (cancelled) and gives true when it ends cancelled. */
    private boolean call(Event e) {
        pluginManager.callEvent(e);
        if (e.isCancelled()) {
            out.println("(cancelled)");
        }
        return e.isCancelled();
    }

    private void join(String name, boolean op) {
        if (getPlayer(name) != null && getPlayer(name).getName().equals(name)) {
            throw new IllegalArgumentException(name + " is already online");
        }
        Player p = new Player(name, uuid(name), world, out);
        p.setOp(op);
        players.put(name, p);
        out.println(name + " joined the game");
        call(new PlayerJoinEvent(p));
    }

    private void command(CommandSender sender, String text) {
        String[] parts = text.split(" +");
        PluginCommand c = commands.get(parts[0].toLowerCase());
        if (c == null || c.getExecutor() == null || !c.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // No permission test runs first and a false result sends no usage text here, unlike
            // Bukkit's PluginCommand, which does both.
            c.getExecutor().onCommand(sender, c, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            t.printStackTrace(out);
        }
    }

    private void give(Player p, String[] a) {
        String[] m = a[2].split(":");
        Material mat = m[0].matches("\\d+") ? Material.getMaterial(Integer.parseInt(m[0])) : Material.valueOf(m[0].toUpperCase());
        if (mat == null) {
            throw new IllegalArgumentException("unknown material " + m[0]);
        }
        ItemStack s = new ItemStack(mat, a.length > 3 ? Integer.parseInt(a[3]) : 1, m.length > 1 ? Short.parseShort(m[1]) : 0);
        for (int i = 4; i < a.length; i++) {
            String[] e = a[i].split(":");
            Enchantment en = Enchantment.getByName(e[0].toUpperCase());
            if (en == null) {
                throw new IllegalArgumentException("unknown enchantment " + e[0]);
            }
            s.addUnsafeEnchantment(en, e.length > 1 ? Integer.parseInt(e[1]) : 1);
        }
        Map<Integer, ItemStack> left = p.getInventory().addItem(s);
        out.println("Gave " + s + " to " + p.getName() + (left.isEmpty() ? "" : ", no room for " + left.values()));
    }

    private void hold(Player p, int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("the held slot is 0 to 8");
        }
        if (!call(new PlayerItemHeldEvent(p, p.getInventory().getHeldItemSlot(), slot))) {
            p.getInventory().setHeldItemSlot(slot);
            out.println(p.getName() + " holds slot " + slot);
        }
    }

    private void place(Player p, Block b) {
        ItemStack hand = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
        if (hand == null) {
            throw new IllegalArgumentException(p.getName() + " holds nothing");
        }
        Material before = b.getType();
        b.setType(hand.getType());
        if (call(new BlockPlaceEvent(b, hand, p))) {
            b.setType(before);
            return;
        }
        // The held item is used up in any game mode, where the game keeps it for a creative
        // player.
        ItemStack now = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
        if (now != null && now.isSimilar(hand)) {
            now.setAmount(now.getAmount() - 1);
            p.getInventory().setItem(p.getInventory().getHeldItemSlot(), now.getAmount() > 0 ? now : null);
        }
        out.println("Placed " + b.getType() + " at " + b.getX() + "," + b.getY() + "," + b.getZ());
    }

    private void sign(Player p, Block b, String text) {
        String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
        for (int i = 0; i < 4; i++) {
            lines[i] = lines[i] == null ? "" : lines[i];
        }
        b.setType(Material.SIGN_POST);
        SignChangeEvent e = new SignChangeEvent(b, p, lines);
        if (!call(e) && b.getLines() != null) {
            System.arraycopy(e.getLines(), 0, b.getLines(), 0, 4);
            out.println("Sign: " + String.join("|", b.getLines()));
        }
    }

    private void drop(Player p) {
        PlayerInventory inv = p.getInventory();
        ItemStack hand = inv.getItem(inv.getHeldItemSlot());
        if (hand == null) {
            throw new IllegalArgumentException(p.getName() + " holds nothing");
        }
        // The whole held stack drops, at 0, 64, 0 each time; a plain drop in the game throws one
        // item in front of the player.
        Item item = new Item(++entities, hand.clone(), new Location(world, 0, 64, 0));
        if (!call(new PlayerDropItemEvent(p, item))) {
            inv.setItem(inv.getHeldItemSlot(), null);
            world.getItems().add(item);
            out.println(p.getName() + " dropped #" + item.getNumber());
        }
    }

    private void explode(Block center, double radius) {
        List<Block> hit = new ArrayList<>();
        // Each non-air block within the radius is hit, with no blast resistance or rays as the
        // game's explosions use.
        for (Block b : world.getBlocks()) {
            double dx = b.getX() - center.getX(), dy = b.getY() - center.getY(), dz = b.getZ() - center.getZ();
            if (b.getType() != Material.AIR && dx * dx + dy * dy + dz * dz <= radius * radius) {
                hit.add(b);
            }
        }
        EntityExplodeEvent e = new EntityExplodeEvent(hit);
        if (!call(e)) {
            e.blockList().forEach(b -> b.setType(Material.AIR));
            out.println("Exploded " + e.blockList().size() + " blocks");
        }
    }

    private void inv(Player p) {
        PlayerInventory inv = p.getInventory();
        out.println("Inventory of " + p.getName() + ", held slot " + inv.getHeldItemSlot() + ", Vault "
                + (servicesManager.getRegistration(Economy.class) != null ? economy().getBalance(p) : "-")
                + ", Kredi " + (pluginManager.getPlugin("Kredi") != null ? KrediAPI.getKredi(p.getUniqueId().toString()) : "-"));
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) {
                out.println("  " + i + ": " + inv.getItem(i));
            }
        }
        Inventory top = p.getOpenInventory().getTopInventory();
        out.println("Open: " + top.getTitle());
        for (int i = 0; i < top.getSize(); i++) {
            if (top.getItem(i) != null) {
                out.println("  " + i + ": " + top.getItem(i));
            }
        }
    }

    private void holograms() {
        if (pluginManager.getPlugin("Holograms") == null) {
            throw new IllegalStateException("Holograms is not loaded");
        }
        Collection<Hologram> all = JavaPlugin.getPlugin(HologramPlugin.class).getHologramManager().getActiveHolograms();
        out.println(all.size() + " holograms");
        for (Hologram h : all) {
            List<String> lines = new ArrayList<>();
            for (TextLine l : h.getLines()) {
                lines.add(l.getText());
            }
            out.println("Hologram " + h.getId() + " at " + h.getLocation() + ": " + String.join(" | ", lines));
        }
    }

    private Economy economy() {
        if (servicesManager.getRegistration(Economy.class) == null) {
            throw new IllegalStateException("Vault is not loaded");
        }
        return servicesManager.getRegistration(Economy.class).getProvider();
    }

    private void kredi() {
        if (pluginManager.getPlugin("Kredi") == null) {
            throw new IllegalStateException("Kredi is not loaded");
        }
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private Player player(String name) {
        Player p = players.get(name);
        if (p == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return p;
    }

    private Block block(String[] a, int i) {
        return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private Item entity(String number) {
        for (Item i : world.getItems()) {
            if (String.valueOf(i.getNumber()).equals(number.replace("#", ""))) {
                return i;
            }
        }
        throw new IllegalArgumentException("no item entity " + number);
    }

    public File getFolder() {
        return folder;
    }

    public PrintStream getOut() {
        return out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getCommand(String name) {
        // Exact names only, with no aliases or lower-casing, unlike Bukkit's command lookup.
        return commands.get(name);
    }

    public void addCommand(PluginCommand c) {
        commands.put(c.getName(), c);
    }

    public World getWorld(String name) {
        // The name must match case for case, unlike Bukkit's server, which ignores case when it
        // looks up a world.
        return world.getName().equals(name) ? world : null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public Player getPlayer(String name) {
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        // A prefix match gives the first player to join here; Bukkit's server picks the online
        // name closest in length to the one asked for.
        for (Player p : players.values()) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return p;
            }
        }
        return null;
    }

    public Player getPlayer(UUID id) {
        for (Player p : players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = getPlayer(id);
        // This offline player always has a null name and no past game; Bukkit's server looks both
        // up in its player data.
        return p != null ? p : new OfflinePlayer() {
            @Override
            public String getName() {
                return null;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public boolean hasPlayedBefore() {
                return false;
            }
        };
    }
}
