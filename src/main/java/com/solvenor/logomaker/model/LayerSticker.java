/*
 * Fields shared by all layer kinds, public so that Gson reads and writes them directly.
 */
package com.solvenor.logomaker.model;

/**
 * One layer of a saved design. "type" is the label LoadDesignTask's SubtypeAdapterFactory reads
 * ("Art", "Text" or "Image"); the writer uses plain Gson, so each layer carries it itself.
 */
public abstract class LayerSticker {
    public String type;
    public String name;

    /**
     * Nine values in the layout android.graphics.Matrix.getValues produces; the initializer runs
     * only when a constructor runs.
     */
    public float[] matrix = new float[9];
    public float XRotation;
    public float YRotation;
    public float ZRotation;
    public int outlineWidth;
    public int outlineColor;

    public boolean isApplyGradient;
    public int gradientStyle;
    public int startGradientColor;
    public int endGradientColor;
    public String gradientDirection;
    public float gradientRadiusPercent;

    public boolean isApplyColorTexture;
    public String colorTexturePath;
    public float textureScale;

    public boolean lock;

    /**
     * Each subclass passes its own label here, so a freshly built layer writes the label its class
     * is registered under.
     */
    protected LayerSticker(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Fills what older files may lack before the layer is restored.
     */
    public void applyDefaults() {
        gradientDirection = "RIGHT";
    }
}
