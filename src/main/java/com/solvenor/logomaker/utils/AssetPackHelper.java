package com.solvenor.logomaker.utils;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import java.io.File;
import java.util.Collections;

/**
 * Gives access to the app's Play asset packs: fetching them and finding files inside them.
 */
public class AssetPackHelper {
    private static AssetPackHelper instance;

    protected final AssetPackManager assetPackManager;

    public AssetPackHelper(Context context) {
        assetPackManager = AssetPackManagerFactory.getInstance(context);
    }

    public static AssetPackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPackHelper(context);
        }
        return instance;
    }

    /**
     * Registers the listener, if any, for state updates and fetches the template pack.
     */
    public void load(AssetPackStateUpdateListener listener) {
        if (listener != null) {
            assetPackManager.registerListener(listener);
        }
        assetPackManager.fetch(Collections.singletonList(AssetTemplatePackManager.ASSET_TEMPLATE_PACK));
    }

    /**
     * The absolute path of a file inside an installed pack, or null when the pack is not installed.
     */
    public String getAssetPath(String packName, String relativePath) {
        AssetPackLocation location = assetPackManager.getPackLocation(packName);
        if (location == null) {
            return null;
        }
        return new File(location.assetsPath(), relativePath).getPath();
    }

    /**
     * The path to load a template resource from: the file in the template pack when the pack holds
     * it, otherwise the resource's own path among the bundled assets.
     */
    public String getAssetPath(String resId) {
        String packPath = getAssetPath(AssetTemplatePackManager.ASSET_TEMPLATE_PACK, resId);
        return packPath != null && new File(packPath).isFile() ? packPath : resId;
    }

    public boolean isAssetPackAvailable() {
        return assetPackManager.getPackLocation(AssetTemplatePackManager.ASSET_TEMPLATE_PACK) != null;
    }
}
