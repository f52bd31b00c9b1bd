package com.sainttx.holograms.api;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Holograms plug-in's HologramManager: the active holograms by name. */
public class HologramManager {
    private final Map<String, Hologram> active = new LinkedHashMap<>();

    public Hologram getHologram(String id) {
        return active.get(id);
    }

    public void addActiveHologram(Hologram h) {
        active.put(h.getId(), h);
    }

    public void deleteHologram(Hologram h) {
        active.remove(h.getId());
    }

    public Collection<Hologram> getActiveHolograms() {
        return active.values();
    }
}
