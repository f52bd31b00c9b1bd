/*
 * Holds an id, a place and text lines; getLines returns the same list.
 */
package com.sainttx.holograms.api;

import java.util.ArrayList;
import java.util.List;

import com.sainttx.holograms.api.line.TextLine;

import org.bukkit.Location;

/** Stand-in for the Holograms plug-in's Hologram: a name, a place and text lines. */
public class Hologram {
    private final String id;
    private final Location location;
    private final List<TextLine> lines = new ArrayList<>();

    public Hologram(String id, Location location) {
        this.id = id;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public void addLine(TextLine line) {
        lines.add(line);
    }

    public List<TextLine> getLines() {
        return lines;
    }
}
