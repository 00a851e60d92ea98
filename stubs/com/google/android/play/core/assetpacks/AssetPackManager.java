// Stand-in for Play Asset Delivery's AssetPackManager: a pack is installed when the folder named by the system property "logomaker.assetpacks.dir" (default stubs/assetpacks) holds a folder of its name.
package com.google.android.play.core.assetpacks;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssetPackManager {
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    AssetPackManager() {
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    /** Null when the pack is not installed. */
    public AssetPackLocation getPackLocation(String packName) {
        File pack = packFolder(packName);
        return pack.isDirectory() ? new AssetPackLocation(pack.getAbsolutePath()) : null;
    }

    /** Nothing to download: listeners hear COMPLETED for an installed pack, FAILED for any other. */
    public void fetch(List<String> packNames) {
        // Unlike Play Asset Delivery, whose fetch returns a Task and reports download progress,
        // this returns nothing and posts one final state per pack and listener.
        Handler main = new Handler(Looper.getMainLooper());
        for (String name : packNames) {
            AssetPackState state = new AssetPackState(name,
                    packFolder(name).isDirectory() ? AssetPackStatus.COMPLETED : AssetPackStatus.FAILED);
            for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
                main.post(() -> listener.onStateUpdate(state));
            }
        }
    }

    private static File packFolder(String packName) {
        return new File(System.getProperty("logomaker.assetpacks.dir", "stubs/assetpacks"), packName);
    }
}
