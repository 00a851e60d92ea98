// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the icon that deletes the sticker.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Deletes the current sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
