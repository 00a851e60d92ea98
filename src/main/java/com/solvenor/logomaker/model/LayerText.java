/*
 * The text layer: type label "Text", its text, font, colour and size, shadow, alignment and
 * spacing, and an optional colour or texture background.
 */
package com.solvenor.logomaker.model;

public class LayerText extends LayerSticker {
    public int textAlpha;
    public String fontName;
    /**
     * Stays -1 until a font index is set; the initializer survives reading because Gson goes
     * through the no-argument constructor.
     */
    public int fontIndex = -1;
    public int textColor;
    public String text;
    public float textSize;

    public boolean haveShadow;
    public float shadowLevel;
    public int shadowColor;

    public String align;
    public float curvature;
    public float lineSpacingMultiplier;
    public float letterSpacing;

    // -1 none, 0 colour, 1 texture
    public int haveBackground = -1;
    public int backgroundColor;
    public int backgroundAlpha;
    public String backgroundTexture;
    public String bgTextureName;
    public float bgTextureScale;

    // used by Gson when reading, so the field defaults apply
    private LayerText() {
        this(null);
    }

    public LayerText(String name) {
        super("Text", name);
    }
}
