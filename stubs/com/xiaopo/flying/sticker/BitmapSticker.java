// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: a sticker showing a Bitmap (user image).
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

/**
 * A user image, optionally tinted with a solid colour or a colour level (multiplied).
 */
public class BitmapSticker extends TintedSticker {

    private final Bitmap bitmap;
    private int imageAlpha = 255;
    private float contentOpacity = 1f;

    public BitmapSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, ColorFilter tint) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(imageAlpha * contentOpacity));
        paint.setColorFilter(tint != null ? tint : ownTint());
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        imageAlpha = alpha;
    }

    public int getImageAlpha() {
        return imageAlpha;
    }

    /**
     * Opacity factor of the picture, 0..1 (0 hides it).
     */
    public void setImageOpacity(float opacity) {
        contentOpacity = opacity;
    }

    /**
     * Solid tint colour (0 turns it off).
     */
    public void setColorFilter(int color) {
        setTintColor(color);
    }

    public void setColorFilterOn(boolean on) {
        setTintOn(on);
    }

    /**
     * Colour-level tint (0 turns it off).
     */
    public void setColorLevel(int color) {
        setLevelColor(color);
    }

    public void setColorLevelOn(boolean on) {
        setLevelOn(on);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
