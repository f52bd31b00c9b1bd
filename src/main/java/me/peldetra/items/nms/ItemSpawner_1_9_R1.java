/*
 * Rewrites the NBT of the mob spawner at an ItemSpawner's location through the v1_9_R1 server
 * classes, so that the block spawns item entities. The one-argument method marks the spawner
 * inactive, writes an item made from id 0 into SpawnData and sets a SpawnRange of 1. The player
 * method marks it active, writes the type's stack, and sets a SpawnRange of 2. In both methods
 * SpawnPotentials is removed only after SpawnData is set, and the result is passed to spawner.a.
 */
package me.peldetra.items.nms;

import me.peldetra.items.api.API;
import me.peldetra.items.serialize.ItemSpawner;

import net.minecraft.server.v1_9_R1.BlockPosition;
import net.minecraft.server.v1_9_R1.Item;
import net.minecraft.server.v1_9_R1.ItemStack;
import net.minecraft.server.v1_9_R1.NBTTagCompound;
import net.minecraft.server.v1_9_R1.TileEntityMobSpawner;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;

public class ItemSpawner_1_9_R1 implements ItemSpawnerINT {

	@Override
	public void setItemSpawner(ItemSpawner is) {
		is.setAktif(false);
		Location l = is.getLoc().getLocation();
		BlockPosition blockPos = new BlockPosition(l.getBlockX(), l.getBlockY(), l.getBlockZ());
		// A mob spawner tile entity must sit at this block, or the cast or the save call fails.
		TileEntityMobSpawner spawner = (TileEntityMobSpawner) ((CraftWorld) l.getWorld()).getHandle().getTileEntity(blockPos);

		NBTTagCompound nbtTileEntity = new NBTTagCompound();
		spawner.save(nbtTileEntity);
		ItemStack itemStack = new ItemStack(Item.getById(0), 1);
		NBTTagCompound itemStackTag = new NBTTagCompound();
		itemStack.save(itemStackTag);
		NBTTagCompound spawnData = new NBTTagCompound();
		spawnData.setString("id", "Item");
		spawnData.set("Item", itemStackTag);
		nbtTileEntity.set("SpawnData", spawnData);
		// SpawnPotentials is removed so that only the SpawnData written above remains to describe
		// what spawns.
		nbtTileEntity.remove("SpawnPotentials");
		// getHiz() times 20 ticks gives the Delay, so 4 gives 80.
		nbtTileEntity.setInt("Delay", is.getHiz() * 20);
		nbtTileEntity.setShort("SpawnRange", (short) 1);
		nbtTileEntity.setShort("RequiredPlayerRange", (short) 0);
		spawner.a(nbtTileEntity);

	}

	@Override
	public void setItemSpawner(Player p, ItemSpawner is, boolean quit) {
		// The spawner is kept out of the owner's list while it is rewritten and is added back as
		// the last step.
		API.getOyuncuFromUUID(is.getOwner()).getSpawners().remove(is);
		is.setAktif(true);
		Location l = is.getLoc().getLocation();
		if (quit) {
			// With quit set, a new mob spawner replaces the broken block before the tile entity is
			// read.
			l.getWorld().getBlockAt(l).breakNaturally();
			l.getWorld().getBlockAt(l).setType(Material.MOB_SPAWNER);

		}
		BlockPosition blockPos = new BlockPosition(l.getBlockX(), l.getBlockY(), l.getBlockZ());
		TileEntityMobSpawner spawner = (TileEntityMobSpawner) ((CraftWorld) l.getWorld()).getHandle().getTileEntity(blockPos);

		NBTTagCompound nbtTileEntity = new NBTTagCompound();
		spawner.save(nbtTileEntity);
		// The held stack is kept aside while the type's stack is placed in the hand, read back and
		// copied, then restored.
		org.bukkit.inventory.ItemStack heldItem = p.getItemInHand();
		p.setItemInHand(is.getType().getNecikaracagi().getItemStack());
		p.updateInventory();

		org.bukkit.inventory.ItemStack spawnItem = p.getItemInHand();
		NBTTagCompound spawnData = new NBTTagCompound();
		NBTTagCompound itemStackTag = new NBTTagCompound();
		ItemStack itemStack = CraftItemStack.asNMSCopy(spawnItem);
		itemStack.save(itemStackTag);
		spawnData.setString("id", "Item");
		spawnData.set("Item", itemStackTag);
		nbtTileEntity.set("SpawnData", spawnData);
		nbtTileEntity.remove("SpawnPotentials");
		// SpawnCount copies the stack's amount, so 32 items give 32.
		nbtTileEntity.setShort("SpawnCount", (short) itemStack.count);
		// The same value for both delays fixes the interval at getHiz() times 20 ticks.
		nbtTileEntity.setInt("MinSpawnDelay", is.getHiz() * 20);
		nbtTileEntity.setInt("MaxSpawnDelay", is.getHiz() * 20);
		nbtTileEntity.setShort("SpawnRange", (short) 2);

		spawner.a(nbtTileEntity);

		p.setItemInHand(heldItem);
		p.updateInventory();
		API.getOyuncuFromUUID(is.getOwner()).getSpawners().add(is);

	}

}
