// Stand-in for Play Asset Delivery's AssetPackManager: a pack is installed when the folder named by the system property "logomaker.assetpacks.dir" (default stubs/assetpacks) holds a folder of its name.
package com.google.android.play.core.assetpacks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssetPackManager {
    /** Error code of a pack that is not available to this app. */
    private static final int PACK_UNAVAILABLE = -2;

    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    AssetPackManager() {
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Null when the pack is not installed. */
    public AssetPackLocation getPackLocation(String packName) {
        File pack = packFolder(packName);
        return pack.isDirectory() ? new AssetPackLocation(pack.getAbsolutePath()) : null;
    }

    /** Nothing to download: an installed pack is reported COMPLETED, any other FAILED. */
    public Task<AssetPackStates> fetch(List<String> packNames) {
        Map<String, AssetPackState> states = new LinkedHashMap<>();
        for (String name : packNames) {
            File pack = packFolder(name);
            long size = pack.isDirectory() ? size(pack) : 0;
            AssetPackState state = pack.isDirectory()
                    ? new AssetPackState(name, AssetPackStatus.COMPLETED, 0, size, size)
                    : new AssetPackState(name, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0, 0);
            states.put(name, state);
            Handler main = new Handler(Looper.getMainLooper());
            for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
                main.post(() -> listener.onStateUpdate(state));
            }
        }
        return Tasks.forResult(new AssetPackStates(states));
    }

    private static File packFolder(String packName) {
        return new File(System.getProperty("logomaker.assetpacks.dir", "stubs/assetpacks"), packName);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
