/*
 * The wizard's in-memory template, holding android Matrix objects and a Bitmap preview. toSimple
 * copies it into a SimpleLogoTemplate, which holds only serializable field types.
 */
package com.solvenor.logomaker.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** A logo built by the new-logo wizard, with its 256x256 preview. */
public class LogoTemplate {
    public boolean havingBoundary;
    public MainLogo mainLogo;
    public MainLogo stickerBoundary;
    public Matrix boundaryMatrix;
    public Matrix mainLogoMatrix;
    public Matrix titleMatrix;
    public Matrix descriptionMatrix;
    public String title;
    public String description;
    public float titleSize;
    public float descriptionSize;
    public FontInfo titleFont;
    public FontInfo descriptionFont;
    public Bitmap preview;

    /**
     * Copies every field except preview. The matrices become float[9] value arrays, while the
     * MainLogo and FontInfo objects are shared, not copied.
     */
    public SimpleLogoTemplate toSimple() {
        SimpleLogoTemplate simple = new SimpleLogoTemplate();
        simple.havingBoundary = havingBoundary;
        simple.mainLogo = mainLogo;
        simple.stickerBoundary = stickerBoundary;
        simple.boundaryMatrix = values(boundaryMatrix);
        simple.mainLogoMatrix = values(mainLogoMatrix);
        simple.titleMatrix = values(titleMatrix);
        simple.descriptionMatrix = values(descriptionMatrix);
        simple.title = title;
        simple.description = description;
        simple.titleSize = titleSize;
        simple.descriptionSize = descriptionSize;
        simple.titleFont = titleFont;
        simple.descriptionFont = descriptionFont;
        return simple;
    }

    /**
     * A null matrix stays null; otherwise the nine values come in Matrix.getValues order.
     */
    private static float[] values(Matrix matrix) {
        if (matrix == null) {
            return null;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
