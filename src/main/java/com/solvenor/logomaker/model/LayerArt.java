/*
 * The art layer: type label "Art", its alpha, an optional colour filter and colour level, and the
 * art's name.
 */
package com.solvenor.logomaker.model;

public class LayerArt extends LayerSticker {
    public int artAlpha;
    public boolean isUsingColorFilter;
    public boolean isUsingColorLevel;
    public int colorFilter;
    public int colorLevel;
    public String artName;

    // used by Gson when reading, so the field defaults apply
    private LayerArt() {
        this(null);
    }

    public LayerArt(String name) {
        super("Art", name);
    }
}
