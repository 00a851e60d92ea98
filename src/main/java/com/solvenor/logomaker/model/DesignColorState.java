/*
 * Holds the background colour and per-sticker colours from before a palette was applied. The map
 * is kept by reference, so adding and removing entries also changes the map the caller passed in.
 */
package com.solvenor.logomaker.model;

import android.os.Bundle;

import java.util.Map;

/**
 * Colours of the design before a palette was applied, so the palette panel can reset them.
 * Sticker keys are System.identityHashCode(sticker).
 */
public class DesignColorState {
    public static final String KEY_BACKGROUND_COLOR = "key_background_color";
    public static final String KEY_STICKER_COLORS = "key_sticker_colors";

    private int backgroundColor;
    private final Map<Integer, Integer> stickerColors;

    public DesignColorState(int backgroundColor, Map<Integer, Integer> stickerColors) {
        this.backgroundColor = backgroundColor;
        this.stickerColors = stickerColors;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Map<Integer, Integer> getStickerColors() {
        return stickerColors;
    }

    public void addOrUpdateStickerColor(int id, int color) {
        stickerColors.put(id, color);
    }

    public void removeStickerColor(int id) {
        stickerColors.remove(id);
    }

    public void updateBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Writes the background colour and the sticker colours as a plain array in the map's iteration
     * order. The identity keys are not written, and an empty map gives an empty array.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BACKGROUND_COLOR, backgroundColor);
        int[] colors = new int[stickerColors.size()];
        int i = 0;
        for (int color : stickerColors.values()) {
            colors[i++] = color;
        }
        bundle.putIntArray(KEY_STICKER_COLORS, colors);
        return bundle;
    }
}
