// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the icon that turns the sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Dragging turns the current sticker about its centre; a tap turns it 90 degrees to the left.
 */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event, false);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if (!view.hasMoved()) {
            view.rotateCurrentSticker(-90);
        }
        view.transformFinished();
    }
}
