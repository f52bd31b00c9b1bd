/*
 * Enforces spawner ownership: every handler except the explosion one compares the owner UUID
 * string stored on an ItemSpawner with the acting player's UUID string, and acts only on a
 * mismatch. A spawner item is recognised by a nonzero ID from API.getIDFromItemStack and resolved
 * with API.getItemSpawnerFromID, while a placed spawner is resolved from its block location. On a
 * mismatch the event is cancelled where it can be, the item is taken away, the player gets
 * BU_ITEMSPAWNER_SANA_AIT_DEGIL, and the spawner goes to API.KaybolanItemSpawner, except on
 * placement, where it is queued on the owner's Kurtarma list instead. Owner-side breaking and
 * placing are handled by ItemSpawnerListener.
 */
package me.peldetra.items.listeners.koruma;

import java.util.Objects;

import me.peldetra.items.api.API;
import me.peldetra.items.api.HologramAPI;
import me.peldetra.items.api.MessageUtil;
import me.peldetra.items.serialize.ItemSpawner;
import me.peldetra.items.serialize.Oyuncu;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ItemSpawnerKoruma implements Listener {
	
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// An ID of 0 means the stack carries no spawner ID; each lookup is repeated because its
		// result is not kept in a variable.
		if(API.getIDFromItemStack(p.getItemInHand())!=0) {
			int id = API.getIDFromItemStack(p.getItemInHand());
			if(API.getItemSpawnerFromID(id) != null) {
				ItemSpawner item = API.getItemSpawnerFromID(id);
				// Objects.equals makes a null owner count as a mismatch, so a spawner with no
				// owner is taken from whoever holds it.
				if(!Objects.equals(p.getUniqueId().toString(), item.getOwner())) {
					e.setCancelled(true);
					p.getInventory().removeItem(item.getType().getKendisi().getItemStack());
					p.updateInventory();
					p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
					API.KaybolanItemSpawner(item);
				}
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
				if(!Objects.equals(item.getOwner(), p.getUniqueId().toString())) {
					e.setCancelled(true);
					p.getInventory().removeItem(e.getItemInHand());
					p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
					// The Oyuncu is looked up by the stored owner UUID, not by the placing player.
					Oyuncu o = API.getOyuncuFromUUID(item.getOwner());
					o.getKurtarma().add(item);
				}				
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onItemPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		ItemStack itemstack = e.getItem().getItemStack();
		if(API.getIDFromItemStack(itemstack)!=0) {
			int id = API.getIDFromItemStack(itemstack);
			if(API.getItemSpawnerFromID(id) != null) {
				ItemSpawner item = API.getItemSpawnerFromID(id);
				if(!Objects.equals(p.getUniqueId().toString(), item.getOwner())) {
					e.setCancelled(true);
					e.getItem().remove();
					p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
					API.KaybolanItemSpawner(item);
				}
			}			
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onItemHeld(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		PlayerInventory inv = p.getInventory();
		ItemStack yeniSlotItem = inv.getItem(e.getNewSlot());
		ItemStack eskiSlotItem = inv.getItem(e.getPreviousSlot());
		if(API.getIDFromItemStack(yeniSlotItem)!=0) {
			int id = API.getIDFromItemStack(yeniSlotItem);
			if(API.getItemSpawnerFromID(id) != null) {
				ItemSpawner item = API.getItemSpawnerFromID(id);
				if(!Objects.equals(p.getUniqueId().toString(), item.getOwner())) {
					e.setCancelled(true);
					// Removal uses the exact stack from the new slot, so all of that stack goes,
					// not just one item.
					inv.removeItem(yeniSlotItem);
					p.updateInventory();
					p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
					API.KaybolanItemSpawner(item);
				}		
			}
		} else {
			// Reached when the new slot has no spawner ID; the stack removed on a mismatch is the
			// one from the previous slot.
			if(API.getIDFromItemStack(eskiSlotItem)!=0) {
				int id = API.getIDFromItemStack(p.getItemInHand());
				if(API.getItemSpawnerFromID(id) != null) {
					ItemSpawner item = API.getItemSpawnerFromID(id);
					if(!Objects.equals(p.getUniqueId().toString(), item.getOwner())) {
						e.setCancelled(true);
						inv.removeItem(eskiSlotItem);
						p.updateInventory();
						p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
						API.KaybolanItemSpawner(item);
					}		
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onItemDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(API.getIDFromItemStack(e.getItemDrop().getItemStack())!=0) {
			int id = API.getIDFromItemStack(e.getItemDrop().getItemStack());
			if(API.getItemSpawnerFromID(id) != null) {
				ItemSpawner item = API.getItemSpawnerFromID(id);
				if(!Objects.equals(item.getOwner(), p.getUniqueId().toString())) {
					// A cancelled drop would go back into the inventory after this handler, so the
					// dropped entity is removed instead.
					e.getItemDrop().remove();
					// Besides removing the dropped entity, a stack equal to the type's item is
					// also taken from the inventory.
					p.getInventory().removeItem(item.getType().getKendisi().getItemStack());
					p.updateInventory();
					p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
					API.KaybolanItemSpawner(item);
				}			
			}
		}
	}
	

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		PlayerInventory inv = p.getInventory();
		for(ItemStack itemstack : inv.getContents()) {
			if(API.getIDFromItemStack(itemstack)!=0) {
				int id = API.getIDFromItemStack(itemstack);
				if(API.getItemSpawnerFromID(id) != null) {
					ItemSpawner item = API.getItemSpawnerFromID(id);				
					if(!Objects.equals(item.getOwner(), p.getUniqueId().toString())) {
						p.getInventory().removeItem(item.getType().getKendisi().getItemStack());
						p.updateInventory();
						p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
						API.KaybolanItemSpawner(item);
					}
				}	
			}	
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onItemDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof Item) {
			if(e.getCause() == EntityDamageEvent.DamageCause.FIRE || e.getCause() == EntityDamageEvent.DamageCause.LAVA) {
				ItemStack itemstack = ((Item)e.getEntity()).getItemStack();
				if(API.getIDFromItemStack(itemstack)!=0) {
					int id = API.getIDFromItemStack(itemstack);
					ItemSpawner item = API.getItemSpawnerFromID(id);
					if(item != null) {
						Oyuncu o = API.getOyuncuFromUUID(item.getOwner());
						if(!o.getKurtarma().isEmpty()) {
							ItemSpawner kurtarilan = null;
							// kurtarilan is only ever set to the burning spawner itself: with list
							// IDs 3 and 5 and a burning item of ID 5, entry 3 differs, so it is
							// passed on; with only ID 5 listed it stays null and nothing is
							// passed.
							for(ItemSpawner oitem : o.getKurtarma()) {
								if(item.getId() == oitem.getId()) {
									continue;
								} else {
									kurtarilan = item;
								}
							}
							if(kurtarilan != null) { 
								API.KaybolanItemSpawner(kurtarilan);
							}
							// With a non-empty list the entity is removed and the return skips the
							// call below.
							e.getEntity().remove();
							return;
						}
						// With an empty list the spawner is reported but the entity is left to
						// burn normally.
						API.KaybolanItemSpawner(item);
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityExplode(EntityExplodeEvent e) {
		for(Block block: e.blockList()) {
			if(API.getItemSpawnerFromLocation(block.getLocation())!=null) {
				ItemSpawner item = API.getItemSpawnerFromLocation(block.getLocation());
				if(MessageUtil.HOLOGRAM_AKTIF) {
					if(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId()))!=null) {
						HologramAPI.hologramManager.deleteHologram(HologramAPI.hologramManager.getHologram(String.valueOf(item.getId())));
					}
				}
				item.setAktif(false);
				item.setLoc(null);
				item.setYerde(false);
				API.KaybolanItemSpawner(item);
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(API.getItemSpawnerFromLocation(e.getBlock().getLocation())==null) return;
		ItemSpawner item = API.getItemSpawnerFromLocation(e.getBlock().getLocation());
		if(!Objects.equals(p.getUniqueId().toString(), item.getOwner())) {
			e.setCancelled(true);
			p.sendMessage(MessageUtil.BU_ITEMSPAWNER_SANA_AIT_DEGIL);
		}
	}

}
