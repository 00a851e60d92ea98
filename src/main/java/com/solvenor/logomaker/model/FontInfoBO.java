/*
 * Keeps only the context and re-reads the wizard file on every call, so each call returns a fresh
 * list.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The wizard's fonts: title fonts by font style, and the subtitle fonts. */
public class FontInfoBO {
    private final Context context;

    public FontInfoBO(Context context) {
        this.context = context;
    }

    /**
     * Keeps the fonts whose categoryId equals the style's id, in file order; if none match, the
     * list is empty.
     */
    public List<FontInfo> getTitleFont(FontCategory category) {
        List<FontInfo> list = new ArrayList<>();
        for (FontInfo font : WizardData.read(context, "titleFonts", new TypeToken<List<FontInfo>>() {})) {
            if (font.getCategoryId() == category.getId()) {
                list.add(font);
            }
        }
        return list;
    }

    public List<FontInfo> getSubTitleFont() {
        return WizardData.read(context, "subtitleFonts", new TypeToken<List<FontInfo>>() {});
    }
}
