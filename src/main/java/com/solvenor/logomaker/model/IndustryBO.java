/*
 * Parses the industry list once in the constructor and answers every lookup from it.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The wizard's industries. */
public class IndustryBO {
    private final List<LogoIndustry> industries;

    public IndustryBO(Context context) {
        industries = WizardData.read(context, "industries", new TypeToken<List<LogoIndustry>>() {});
    }

    public List<LogoIndustry> getListIndustry() {
        return industries;
    }

    /**
     * Linear scan returning the first industry with the id, or null when none matches.
     */
    public LogoIndustry getIndustry(int id) {
        for (LogoIndustry industry : industries) {
            if (industry.getId() == id) {
                return industry;
            }
        }
        return null;
    }
}
