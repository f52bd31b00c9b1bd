/*
 * Handles the owner's side of a spawner's life cycle: breaking it back into an item, placing it,
 * and restoring it at login. A break is accepted only from the owner, only on an event not already
 * cancelled, and only with room in the inventory; then either operator status or a pickaxe with
 * Silk Touch at or above MessageUtil.IPEKSI_SEVIYESI returns the item. Breaking clears the
 * spawner's location and its on-ground and active flags and deletes its hologram. Placing stores
 * the block location and sets the on-ground flag, and joining re-applies placed spawners and
 * rebuilds their holograms. Holograms are always found by the spawner ID as a string.
 */
package me.peldetra.items.listeners.spawner;

import java.util.Map;
import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HologramAPI;
import me.peldetra.items.api.LocationAPI;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class ItemSpawnerListener implements Listener {
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(API.getItemSpawnerFromLocation(e.getBlock().getLocation())==null) return;
		ItemSpawner item = API.getItemSpawnerFromLocation(e.getBlock().getLocation());
		if(Objects.equals(p.getUniqueId().toString(), item.getOwner()) && !e.isCancelled()) {
			// When API.checkInventory returns false the break is cancelled and ENVANTERIN_DOLU is
			// sent.
			if(API.checkInventory(p, item.getType().getKendisi().getItemStack())) {
				
				// Operators skip the pickaxe and Silk Touch checks entirely.
				if(p.isOp()) {
					API.nms.setItemSpawner(item);
					item.setLoc(null);
					item.setYerde(false);
					item.setAktif(false);
					p.getInventory().addItem(item.getType().getKendisi().getItemStack());
					p.sendMessage(MessageUtil.ITEMSPAWNER_KIRILDI);
					// No experience drops when a spawner is picked up.
					e.setExpToDrop(0);
					if(MessageUtil.HOLOGRAM_AKTIF) {
						if(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId()))!=null) {
							HologramAPI.hologramManager.deleteHologram(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())));
						}
					}
					return;
				}
				ItemStack itemstack = p.getItemInHand();
				// Only the five pickaxe materials are accepted; any other tool cancels the break.
				if(itemstack.getType() != Material.DIAMOND_PICKAXE && itemstack.getType() != Material.WOOD_PICKAXE
						&& itemstack.getType() != Material.STONE_PICKAXE &&
						itemstack.getType() != Material.GOLD_PICKAXE &&itemstack.getType() != Material.IRON_PICKAXE) {
					e.setCancelled(true);
					p.sendMessage(MessageUtil.YALNIZCA_PICKAXE_ILE_KIRILIR);
					return;
				}							
				// A pickaxe without silk touch, enchanted or not, cancels the break below.
				if(itemstack.getEnchantments().containsKey(Enchantment.SILK_TOUCH)) {
					Map<Enchantment, Integer> ench = itemstack.getEnchantments();
					// The loop acts only on the key named SILK_TOUCH, so other enchantments on the
					// pickaxe have no effect.
					for(Enchantment enchs : ench.keySet()) {
					    // only a silk touch of the configured level picks the spawner up
					    if(Objects.equals(enchs.getName(), "SILK_TOUCH")){
					    	if(ench.get(Enchantment.SILK_TOUCH) >= MessageUtil.IPEKSI_SEVIYESI) {
								API.nms.setItemSpawner(item);
								item.setLoc(null);
								item.setYerde(false);
								item.setAktif(false);
								p.getInventory().addItem(item.getType().getKendisi().getItemStack());
								p.sendMessage(MessageUtil.ITEMSPAWNER_KIRILDI);
								e.setExpToDrop(0);
								if(MessageUtil.HOLOGRAM_AKTIF) {
									if(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId()))!=null) {
										HologramAPI.hologramManager.deleteHologram(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())));
									}
								}
							} else {
								e.setCancelled(true);
								p.sendMessage(MessageUtil.IPEKSI_SEVIYESI_YETERSIZ);
							}
					    }
					}
					
				} else {
					e.setCancelled(true);
					p.sendMessage(MessageUtil.IPEKSI_SEVIYESI_YETERSIZ);
				}
				
			} else {
				e.setCancelled(true);
				p.sendMessage(MessageUtil.ENVANTERIN_DOLU);
			}
			
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(API.getIDFromItemStack(p.getItemInHand())!=0) {
			int id = API.getIDFromItemStack(p.getItemInHand());
			if(API.getItemSpawnerFromID(id) != null) {
				ItemSpawner item = API.getItemSpawnerFromID(id);
				if(Objects.equals(item.getOwner(), p.getUniqueId().toString())	&& !e.isCancelled()) {
					p.getInventory().removeItem(e.getItemInHand());
					p.updateInventory();
					item.setLoc(new LocationAPI(e.getBlockPlaced().getLocation()));
					item.setYerde(true);
					API.nms.setItemSpawner(p, item, false);
					// The hologram is registered with the placing player's name.
					if(MessageUtil.HOLOGRAM_AKTIF) HologramAPI.registerHolograms(item, p.getName());
				}				
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Oyuncu oyuncu = API.getOyuncuFromUUID(p.getUniqueId().toString());
		for(ItemSpawner item : oyuncu.getSpawners()) {
			if(item.yerde()) {
				if(item.isAktif())
					API.nms.setItemSpawner(p, item, false);
				if(MessageUtil.HOLOGRAM_AKTIF) {
					// Any hologram already registered under this ID is deleted first, so
					// registerHolograms starts from none and no duplicate is left behind.
					if(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId()))!=null) {
						HologramAPI.hologramManager.deleteHologram(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())));
					}
					HologramAPI.registerHolograms(item, p.getName());
				}
			}
		}
	}

}
