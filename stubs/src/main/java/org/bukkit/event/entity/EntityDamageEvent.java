package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's EntityDamageEvent. */
public class EntityDamageEvent extends Event implements Cancellable {
    /**
     * Only two of Bukkit's many damage causes exist here, and the event carries no damage amount.
     */
    public enum DamageCause {
        FIRE, LAVA
    }

    private final Entity entity;
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }
}
