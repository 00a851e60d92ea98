// Stand-in for Play Asset Delivery's AssetPackState: a pack's name and status.
package com.google.android.play.core.assetpacks;

public class AssetPackState {
    private final String name;
    private final int status;

    AssetPackState(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String name() {
        return name;
    }

    /** One of {@link AssetPackStatus}. */
    public int status() {
        return status;
    }
}
