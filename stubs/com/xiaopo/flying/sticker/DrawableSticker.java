// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: a sticker showing a Drawable (art).
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Art: a Drawable, optionally tinted with a solid colour or a colour level (multiplied).
 */
public class DrawableSticker extends TintedSticker {

    private static final int DEFAULT_SIZE = 256;

    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // A drawable without an intrinsic size counts as 256 pixels here, where the library's
        // DrawableSticker returns the intrinsic width as it is.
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
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setColorFilter(tint != null ? tint : ownTint());
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    public Drawable getDrawable() {
        return drawable;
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

    /**
     * A thumbnail of the sticker as it looks, at most 128 pixels a side.
     */
    public Bitmap getThumbnail() {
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
