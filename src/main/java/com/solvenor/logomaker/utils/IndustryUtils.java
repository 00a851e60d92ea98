/*
 * Uses the name stored on the LogoIndustry itself as its display name, with no resource lookup.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.solvenor.logomaker.model.LogoIndustry;

/** Display names of the wizard's industries. */
public class IndustryUtils {
    public static String getIndustryName(Context context, LogoIndustry industry) {
        return industry.getName();
    }
}
