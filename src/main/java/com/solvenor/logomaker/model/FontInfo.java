/*
 * Filled by Gson from the wizard data, and Serializable because SimpleLogoTemplate holds it.
 */
package com.solvenor.logomaker.model;

import java.io.Serializable;

/** A font of the new-logo wizard; resID is its file name under assets/fonts/. */
public class FontInfo implements Serializable {
    private String resID;
    private int categoryId;

    public String getResID() {
        return resID;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
