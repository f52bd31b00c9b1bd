package org.bukkit.entity;

import java.util.UUID;

/** Stand-in for Bukkit's Entity. */
public abstract class Entity {
    public abstract UUID getUniqueId();

    public void remove() {
    }
}
