/*
 * Filled by Gson from the wizard data, with no setters afterwards. Serializable because
 * SimpleLogoTemplate holds it. The colours are kept exactly as the strings found in the file.
 */
package com.solvenor.logomaker.model;

import java.io.Serializable;

/** A wizard sticker (main logo of an industry, or a boundary); resID is its asset path. */
public class MainLogo implements Serializable {
    private String resID;
    private int industryId;
    private String primaryColor;
    private String secondaryColor;

    public String getResID() {
        return resID;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }
}
