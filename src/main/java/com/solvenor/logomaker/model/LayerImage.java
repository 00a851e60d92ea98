/*
 * The image layer: type label "Image", its alpha, an optional colour filter and colour level, and
 * the image's name.
 */
package com.solvenor.logomaker.model;

public class LayerImage extends LayerSticker {
    public int imageAlpha;
    public boolean isUsingColorFilter;
    public boolean isUsingColorLevel;
    public int colorFilter;
    public int colorLevel;
    public String imageName;

    // used by Gson when reading, so the field defaults apply
    private LayerImage() {
        this(null);
    }

    public LayerImage(String name) {
        super("Image", name);
    }
}
