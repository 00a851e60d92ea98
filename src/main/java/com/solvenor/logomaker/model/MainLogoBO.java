/*
 * Keeps only the context and re-parses the wizard file on every call, so each call returns a fresh
 * list.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The wizard's stickers: main logos by industry and the boundaries drawn around them. */
public class MainLogoBO {
    private final Context context;

    public MainLogoBO(Context context) {
        this.context = context;
    }

    /**
     * Keeps the logos whose industryId equals the industry's id, in file order; an industry with
     * no logos gives an empty list.
     */
    public List<MainLogo> getListStickerByIndustry(LogoIndustry industry) {
        List<MainLogo> list = new ArrayList<>();
        for (MainLogo logo : WizardData.read(context, "mainLogos", new TypeToken<List<MainLogo>>() {})) {
            if (logo.getIndustryId() == industry.getId()) {
                list.add(logo);
            }
        }
        return list;
    }

    public List<MainLogo> getListBoudarySticker() {
        return WizardData.read(context, "boundaries", new TypeToken<List<MainLogo>>() {});
    }
}
