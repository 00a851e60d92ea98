// Stand-in for Play Asset Delivery's AssetPackLocation: the pack's assets/ folder.
package com.google.android.play.core.assetpacks;

import java.io.File;

public class AssetPackLocation {
    private final String path;

    AssetPackLocation(String path) {
        this.path = path;
    }

    public String assetsPath() {
        return new File(path, "assets").getPath();
    }
}
