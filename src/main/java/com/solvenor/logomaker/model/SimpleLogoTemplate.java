/*
 * Serializable copy built by LogoTemplate.toSimple. Every field is a primitive, an array, a String
 * or a Serializable class, and there is no preview bitmap. Any of the matrices may be null.
 */
package com.solvenor.logomaker.model;

import java.io.Serializable;

/** A wizard template as the editor receives it ("key_template"): matrices as float[9] values. */
public class SimpleLogoTemplate implements Serializable {
    public boolean havingBoundary;
    public MainLogo mainLogo;
    public MainLogo stickerBoundary;
    public float[] boundaryMatrix;
    public float[] mainLogoMatrix;
    public float[] titleMatrix;
    public float[] descriptionMatrix;
    public String title;
    public String description;
    public float titleSize;
    public float descriptionSize;
    public FontInfo titleFont;
    public FontInfo descriptionFont;
}
