/*
 * Unlike Vault, which only hooks an economy plug-in, this registers its own balances, held in
 * memory only.
 */
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Vault plug-in: enabling registers an in-memory Economy. */
public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new Economy() {
            private final Map<UUID, Double> balances = new HashMap<>();

            @Override
            public double getBalance(OfflinePlayer player) {
                return balances.getOrDefault(player.getUniqueId(), 0.0);
            }

            @Override
            public void withdrawPlayer(OfflinePlayer player, double amount) {
                balances.put(player.getUniqueId(), getBalance(player) - amount);
            }

            @Override
            public void depositPlayer(OfflinePlayer player, double amount) {
                balances.put(player.getUniqueId(), getBalance(player) + amount);
            }
        }, this, ServicePriority.Normal);
    }
}
