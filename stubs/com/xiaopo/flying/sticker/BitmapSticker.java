// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: a sticker showing a Bitmap (user image).
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * A user image, optionally tinted with a solid colour or a colour level (multiplied).
 */
public class BitmapSticker extends Sticker {

    private final Bitmap bitmap;
    private int imageAlpha = 255;
    private float contentOpacity = 1f;
    private int colorFilter;
    private boolean colorFilterOn;
    private int colorLevel;
    private boolean colorLevelOn;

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
        ColorFilter own = colorFilterOn ? new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
                : colorLevelOn ? new PorterDuffColorFilter(colorLevel, PorterDuff.Mode.MULTIPLY) : null;
        paint.setColorFilter(tint != null ? tint : own);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void m0(int alpha) {
        imageAlpha = alpha;
    }

    public int getImageAlpha() {
        return imageAlpha;
    }

    /**
     * Opacity factor of the picture, 0..1 (0 hides it).
     */
    public void p1(float opacity) {
        contentOpacity = opacity;
    }

    /**
     * Sets the solid tint colour; a colour other than 0 turns the tint on and drops any fill.
     */
    public void m1(int color) {
        colorFilter = color;
        colorFilterOn = color != 0;
        if (colorFilterOn) {
            r0(false);
        }
    }

    /**
     * Solid tint on or off.
     */
    public void q1(boolean on) {
        colorFilterOn = on;
    }

    /**
     * Sets the colour-level tint; a colour other than 0 turns it on and drops any fill.
     */
    public void n1(int color) {
        colorLevel = color;
        colorLevelOn = color != 0;
        if (colorLevelOn) {
            r0(false);
        }
    }

    /**
     * Colour-level tint on or off.
     */
    public void r1(boolean on) {
        colorLevelOn = on;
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

    public Bitmap getBitmap() {
        return bitmap;
    }
}
