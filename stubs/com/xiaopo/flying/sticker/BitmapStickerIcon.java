// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: an icon at a corner of the selected sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the selected sticker, with what touching it does.
 */
public class BitmapStickerIcon {

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;
    float x;
    float y;

    /**
     * position: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom corner.
     */
    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    /**
     * Sets what touching the icon does.
     */
    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    int getPosition() {
        return position;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    /**
     * Draws only the drawable, squared to this radius; the library's icon also paints a circle
     * behind it.
     */
    void draw(Canvas canvas, float radius) {
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }
}
