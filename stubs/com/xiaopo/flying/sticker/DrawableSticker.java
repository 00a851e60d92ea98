// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: a sticker showing a Drawable (art).
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Art: a Drawable, optionally tinted with a solid colour or a colour level (multiplied).
 */
public class DrawableSticker extends Sticker {

    private static final int DEFAULT_SIZE = 256;

    private Drawable drawable;
    private int colorFilter;
    private boolean colorFilterOn;
    private int colorLevel;
    private boolean colorLevelOn;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : DEFAULT_SIZE;
    }

    @Override
    public int getHeight() {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : DEFAULT_SIZE;
    }

    @Override
    protected void drawContent(Canvas canvas, ColorFilter tint) {
        ColorFilter own = colorFilterOn ? new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
                : colorLevelOn ? new PorterDuffColorFilter(colorLevel, PorterDuff.Mode.MULTIPLY) : null;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setColorFilter(tint != null ? tint : own);
        drawable.draw(canvas);
    }

    @Override
    public void m0(int alpha) {
        drawable.setAlpha(alpha);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Sets the solid tint colour; a colour other than 0 turns the tint on and drops any fill.
     */
    public void f1(int color) {
        colorFilter = color;
        colorFilterOn = color != 0;
        if (colorFilterOn) {
            r0(false);
        }
    }

    /**
     * Solid tint on or off.
     */
    public void i1(boolean on) {
        colorFilterOn = on;
    }

    /**
     * Sets the colour-level tint; a colour other than 0 turns it on and drops any fill.
     */
    public void g1(int color) {
        colorLevel = color;
        colorLevelOn = color != 0;
        if (colorLevelOn) {
            r0(false);
        }
    }

    /**
     * Colour-level tint on or off.
     */
    public void j1(boolean on) {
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

    /**
     * A thumbnail of the sticker as it looks, at most 128 pixels a side.
     */
    public Bitmap V0() {
        float scale = Math.min(1f, 128f / Math.max(getWidth(), getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(getWidth() * scale)),
                Math.max(1, Math.round(getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        drawContent(canvas, null);
        return bitmap;
    }

    @Override
    public DrawableSticker clone() throws CloneNotSupportedException {
        DrawableSticker copy = (DrawableSticker) super.clone();
        Drawable.ConstantState state = drawable.getConstantState();
        if (state != null) {
            copy.drawable = state.newDrawable().mutate();
            copy.drawable.setAlpha(drawable.getAlpha());
        }
        return copy;
    }
}
