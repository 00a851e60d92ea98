// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the icon that scales and turns the sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Dragging scales and turns the current sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event, true);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.transformFinished();
    }
}
