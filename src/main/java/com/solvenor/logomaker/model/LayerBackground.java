/*
 * The saved logo background, grouped into plain colour and shape, gradient, image, texture with
 * its scale, and an optional effect with its alpha.
 */
package com.solvenor.logomaker.model;

public class LayerBackground {
    public String backgroundType;
    public String backgroundShape;
    public int backgroundColor;
    public int backgroundAlpha;

    public int gradientStart;
    public int gradientEnd;
    public int gradientType;
    public String gradientDirection;
    public float gradientRadialPercent;

    public String backgroundImage;
    public String backgroundTexture;
    public double backgroundTextureScale;

    public boolean isUsingEffect;
    public String backgroundEffect;
    public int backgroundEffectAlpha;
}
