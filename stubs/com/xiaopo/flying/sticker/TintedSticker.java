// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the tint the art and image stickers share.
package com.xiaopo.flying.sticker;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * A solid tint colour or a colour level (multiplied), each turned on or off.
 */
public abstract class TintedSticker extends Sticker {
    private int colorFilter;
    private boolean colorFilterOn;
    private int colorLevel;
    private boolean colorLevelOn;

    /**
     * Sets the solid tint colour; a colour other than 0 turns the tint on and drops any fill.
     */
    void setTintColor(int color) {
        colorFilter = color;
        colorFilterOn = color != 0;
        if (colorFilterOn) {
            setFilled(false);
        }
    }

    void setTintOn(boolean on) {
        colorFilterOn = on;
    }

    /**
     * Sets the colour-level tint; a colour other than 0 turns it on and drops any fill.
     */
    void setLevelColor(int color) {
        colorLevel = color;
        colorLevelOn = color != 0;
        if (colorLevelOn) {
            setFilled(false);
        }
    }

    void setLevelOn(boolean on) {
        colorLevelOn = on;
    }

    /**
     * The sticker's own filter: the solid tint if on, else the colour level if on, else none.
     */
    ColorFilter ownTint() {
        return colorFilterOn ? new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
                : colorLevelOn ? new PorterDuffColorFilter(colorLevel, PorterDuff.Mode.MULTIPLY) : null;
    }

    public int getColorFilter() {
        return colorFilter;
    }

    public boolean hasColorFilter() {
        return colorFilterOn;
    }

    public int getColorLevel() {
        return colorLevel;
    }

    public boolean hasColorLevel() {
        return colorLevelOn;
    }
}
