/*
 * Declares two ways to rewrite an ItemSpawner's spawner block: without a player, or through one.
 */
package me.peldetra.items.nms;

import me.peldetra.items.serialize.ItemSpawner;

import org.bukkit.entity.Player;

public interface ItemSpawnerINT {
	
	public void setItemSpawner(ItemSpawner is);
	
	public void setItemSpawner(Player p, ItemSpawner is, boolean quit);
	
}
