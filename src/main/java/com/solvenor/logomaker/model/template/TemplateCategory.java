package com.solvenor.logomaker.model.template;

import java.io.Serializable;

/** A group of templates shown as one row of the gallery. */
public abstract class TemplateCategory implements Serializable {
    public String title;
    /** The product that unlocks the category, or null. */
    public String productId;

    public TemplateCategory(String title) {
        this.title = title;
    }

    /** A category titled "free" (any case) is open to everyone. */
    public boolean isFreeCategory() {
        return "free".equalsIgnoreCase(title);
    }
}
