// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: the image sticker the editor creates.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;

/**
 * The image sticker the editor creates from a picked picture.
 */
public class ImageSticker extends BitmapSticker {

    private static final int MAX_SIZE = 1024;

    public ImageSticker(Bitmap bitmap) {
        super(bitmap);
    }

    /**
     * Prepares a picked picture: one larger than 1024 pixels a side is scaled down to that.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= MAX_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_SIZE / max;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    @Override
    public ImageSticker clone() throws CloneNotSupportedException {
        return (ImageSticker) super.clone();
    }
}
