package org.bukkit.entity;

/** Stand-in for Bukkit's HumanEntity. */
public abstract class HumanEntity extends Entity {
}
