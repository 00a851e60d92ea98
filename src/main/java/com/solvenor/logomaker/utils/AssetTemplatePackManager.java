package com.solvenor.logomaker.utils;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.solvenor.logomaker.model.template.CloudTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives access to the asset pack that holds the templates.
 */
public class AssetTemplatePackManager extends AssetPackHelper {
    public static final String ASSET_TEMPLATE_PACK = "asset_template";

    private static AssetTemplatePackManager instance;

    public AssetTemplatePackManager(Context context) {
        super(context);
    }

    /**
     * Created lazily and not synchronized. The context from the first call is kept and later ones
     * are ignored. The public constructor still allows other instances.
     */
    public static AssetTemplatePackManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssetTemplatePackManager(context);
        }
        return instance;
    }

    /**
     * Fetches the template pack if it is not available yet
     *
     * @param listener receives the state updates of the pack, may be null
     */
    public void fetchTemplatePack(AssetPackStateUpdateListener listener) {
        fetchPackIfMissing(ASSET_TEMPLATE_PACK, listener);
    }

    public String getTemplatePackPath(CloudTemplate template) {
        return buildPackPath(ASSET_TEMPLATE_PACK, template);
    }

    private void fetchPackIfMissing(String packName, AssetPackStateUpdateListener listener) {
        String location = getAssetPath(packName, "");
        // A null path is taken to mean the pack is absent. Only then is the listener registered
        // and a fetch started, so a listener passed while the pack is available is never
        // registered.
        if (location == null) {
            if (listener != null) {
                assetPackManager.registerListener(listener);
            }

            List<String> assets = new ArrayList<>();
            assets.add(packName);
            assetPackManager.fetch(assets);
        }
    }

    private String buildPackPath(String packName, CloudTemplate template) {
        String category = template.getCategory().title;
        String assetName = template.getName();
        // This is the path inside the pack. For example, category "Sport" and name "ball" give
        // "Sport/ball".
        String assetFilePath = category + "/" + assetName;

        // then get the asset pack path
        return getAssetPath(packName, assetFilePath);
    }
}
