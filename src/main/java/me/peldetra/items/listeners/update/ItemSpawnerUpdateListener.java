/*
 * When an operator joins, an update check is queued as an asynchronous scheduler task, so the
 * network request does not hold up the join event.
 */
package me.peldetra.items.listeners.update;

import me.peldetra.items.ItemSpawnerPlugin;
import me.peldetra.items.api.API;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ItemSpawnerUpdateListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();
        // Only operators are told of an update. The address is asked off the main thread.
        if (p.isOp()) {
            Bukkit.getScheduler().runTaskAsynchronously(ItemSpawnerPlugin.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // The task may run after onPlayerJoin returns, which is why the player is held
                    // in a final local.
                    API.checkUpdate(p);
                }
            });
        }
    }
}
