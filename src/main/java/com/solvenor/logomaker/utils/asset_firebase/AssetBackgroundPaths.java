/*
 * Holds shared folder-name constants for the asset root folder and the background folder.
 */
package com.solvenor.logomaker.utils.asset_firebase;

import org.jetbrains.annotations.NotNull;

public final class AssetBackgroundPaths {

    @NotNull
    public static final String FIREBASE_ASSET_FOLDER = "firebase_asset";
    @NotNull
    public static final String BACKGROUND_FOLDER = "background";

}
