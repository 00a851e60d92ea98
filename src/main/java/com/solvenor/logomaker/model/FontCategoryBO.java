/*
 * Parses the font-style list once in the constructor and answers every lookup from that list.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The wizard's font styles, in id order. */
public class FontCategoryBO {
    private final List<FontCategory> categories;

    public FontCategoryBO(Context context) {
        categories = WizardData.read(context, "fontCategories", new TypeToken<List<FontCategory>>() {});
    }

    public List<FontCategory> getListFontCategory() {
        return categories;
    }

    /**
     * Linear scan returning the first style with that id, or null when none matches.
     */
    public FontCategory getCategory(int id) {
        for (FontCategory category : categories) {
            if (category.getId() == id) {
                return category;
            }
        }
        return null;
    }
}
