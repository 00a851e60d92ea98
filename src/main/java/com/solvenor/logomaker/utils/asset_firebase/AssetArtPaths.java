/*
 * Holds the folder name used for art assets as a shared string constant.
 */
package com.solvenor.logomaker.utils.asset_firebase;

import org.jetbrains.annotations.NotNull;

public final class AssetArtPaths {

    @NotNull
    public static final String ART_FOLDER = "art";


}
