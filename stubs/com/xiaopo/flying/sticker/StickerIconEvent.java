// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: what a corner icon does when touched.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What a corner icon does with the current sticker while it is touched.
 */
public interface StickerIconEvent {
    /**
     * Empty default here; the library declares onActionMove abstract, next to an onActionDown that
     * this stub does not have.
     */
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    void onActionUp(StickerView view, MotionEvent event);
}
