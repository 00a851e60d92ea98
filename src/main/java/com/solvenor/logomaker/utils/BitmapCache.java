/*
 * Holds one eagerly created instance whose map is handed out directly, so callers put and remove
 * entries themselves; nothing here ever clears an entry.
 */
package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide hand-off of bitmaps between screens (too large for Intent extras), by key.
 */
public class BitmapCache {

    private static final BitmapCache INSTANCE = new BitmapCache();

    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Bitmap> getBitmaps() {
        return bitmaps;
    }
}
