/*
 * Holds the effect folder name and the effect JSON file name as constants.
 */
package com.solvenor.logomaker.utils.asset_firebase;

import org.jetbrains.annotations.NotNull;

public final class AssetEffectPaths {


    @NotNull
    public static final String EFFECT_FOLDER = "effect";

    @NotNull
    public static final String EFFECT_JSON_FILE = "effect.json";

}
