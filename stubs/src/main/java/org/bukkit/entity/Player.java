package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for Bukkit's Player: a name typed at the console, his inventory and open view. */
public class Player extends HumanEntity implements CommandSender, OfflinePlayer, InventoryHolder {
    private final String name;
    private final UUID id;
    private final World world;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory crafting = new Inventory(0, "container.crafting");
    private Inventory open;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Block target;

    public Player(String name, UUID id, World world, PrintStream out) {
        this.name = name;
        this.id = id;
        this.world = world;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean hasPlayedBefore() {
        // Always true here; Bukkit answers from the player's saved data.
        return true;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public World getWorld() {
        return world;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack s = inventory.getItem(inventory.getHeldItemSlot());
        return s != null ? s : new ItemStack(Material.AIR);
    }

    public void setItemInHand(ItemStack s) {
        inventory.setItem(inventory.getHeldItemSlot(), s);
    }

    /**
     * Empty here, where Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // Both arguments are ignored: the block set by setTargetBlock is returned, else the block
        // at 0, 0, 0, where Bukkit traces the player's line of sight.
        return target != null ? target : world.getBlockAt(0, 0, 0);
    }

    public void setTargetBlock(Block b) {
        target = b;
    }

    public InventoryView openInventory(Inventory inv) {
        open = inv;
        return getOpenInventory();
    }

    public void closeInventory() {
        open = null;
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(open != null ? open : crafting, inventory);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }
}
