package me.peldetra.items.api;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A Location that can be saved: the world is kept by name and found again on getLocation, which
 * gives a new Location on each call.
 */
public class LocationAPI implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String world;
    private final double x, y, z;
    private final float yaw, pitch;

    public LocationAPI(Location loc) {
        this.world = loc.getWorld().getName();
        this.x = loc.getX();
        this.y = loc.getY();
        this.z = loc.getZ();
        this.yaw = loc.getYaw();
        this.pitch = loc.getPitch();
    }

    public Location getLocation() {
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }
}
