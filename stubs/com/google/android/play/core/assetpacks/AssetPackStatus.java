// Stand-in for Play Asset Delivery's AssetPackStatus constants (those the stand-in reports).
package com.google.android.play.core.assetpacks;

public final class AssetPackStatus {
    public static final int COMPLETED = 4;
    public static final int FAILED = 5;
}
