package com.sainttx.holograms.api.line;

import com.sainttx.holograms.api.Hologram;

/** Stand-in for the Holograms plug-in's TextLine. */
public class TextLine {
    private final String text;

    public TextLine(Hologram hologram, String text) {
        // The hologram argument is dropped in this stub, unlike the real TextLine.
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
