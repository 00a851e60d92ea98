/*
 * Holds bitmap and color helpers. One draws a two-tone checkerboard, one renders any Drawable into
 * a Bitmap, and one shifts a color's hue and lightness. The color shift converts packed RGB to HSL
 * with rgbToHsl, changes hue and lightness, and rebuilds the color with hslToRgb, which uses
 * hueToRgb for each channel.
 */
package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {
    /**
     * A width or height of zero becomes 256. squareSize must be positive, because the loops
     * advance by twice its value.
     */
    public static Bitmap createCheckerboardBitmap(int width, int height, int squareSize) {
        if (width == 0) width = 256; // Default width
        if (height == 0) height = 256; // Default height

        // RGB_565 stores no alpha, so the checkerboard is fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.DITHER_FLAG);

        // Background color (light gray)
        int backgroundColor = Color.argb(255, 248, 248, 248);
        canvas.drawColor(backgroundColor);

        // Checkerboard color (darker gray)
        int squareColor = Color.argb(255, 216, 216, 216);
        paint.setColor(squareColor);

        // Draw checkerboard squares
        for (int i = 0; i < bitmap.getWidth(); i += squareSize * 2) {
            for (int j = 0; j < bitmap.getHeight(); j += squareSize * 2) {
                // Draw the first square
                canvas.drawRect(i, j, i + squareSize, j + squareSize, paint);
                // Draw the second square
                canvas.drawRect(i + squareSize, j + squareSize, i + squareSize * 2, j + squareSize * 2, paint);
            }
        }

        return bitmap;
    }

    // Method to convert a Drawable to a Bitmap if needed
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap-backed drawable returns its own bitmap, so the caller gets the same object the
        // drawable holds, not a copy.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size report zero or negative dimensions, so they are
        // rendered into a 1×1 bitmap instead.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Fallback 1x1 bitmap
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds to the bitmap size. The new bounds remain after
        // the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * hueShift is in degrees and lightnessShift is in percentage points. The input alpha is
     * dropped, and the result is always opaque.
     */
    public static int adjustHueAndLightness(int colorInt, double hueShift, double lightnessShift) {
        // Extract RGB components from int
        int r = (colorInt >> 16) & 0xFF;
        int g = (colorInt >> 8) & 0xFF;
        int b = colorInt & 0xFF;

        // Convert RGB to HSL
        float[] hsl = rgbToHsl(r, g, b);
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];

        // Adjust hue and lightness separately
        h = (h + (float) hueShift) % 360;
        // Java's % keeps the sign of its left operand. For hue 10 with a shift of -30, the sum is
        // -20, and adding 360 gives 340.
        if (h < 0) {
            h += 360;
        }

        // Lightness is held in 0..1, so a shift of 10 adds 0.1. The result is clamped rather than
        // wrapped.
        l = l + (float) (lightnessShift / 100);
        // Ensure lightness is within range [0, 1]
        l = Math.min(Math.max(l, 0), 1);

        // Convert back to RGB
        return hslToRgb(h, s, l);
    }

    /**
     * Expects h in degrees and s and l in 0..1, and returns a packed ARGB int with alpha 255.
     */
    private static int hslToRgb(float h, float s, float l) {
        int r, g, b;

        if (s == 0f) {
            // With zero saturation, all three channels are the grey level; for example, l = 0.5
            // gives 127.
            r = g = b = (int) (l * 255.0f);
        } else {
            float q = l < 0.5f ? l * (1 + s) : (l + s - l * s);
            float p = 2 * l - q;

            // Red, green and blue sample the hue at offsets of +1/3, 0 and -1/3 of a turn. The
            // results are truncated to int and then clamped to 0..255.
            r = (int) (255 * hueToRgb(p, q, h / 360 + 1f / 3));
            g = (int) (255 * hueToRgb(p, q, h / 360));
            b = (int) (255 * hueToRgb(p, q, h / 360 - 1f / 3));

            r = Math.min(Math.max(r, 0), 255);
            g = Math.min(Math.max(g, 0), 255);
            b = Math.min(Math.max(b, 0), 255);
        }

        return (255 << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Shifts t by at most one turn into 0..1, then evaluates the piecewise ramp between p and q.
     */
    private static float hueToRgb(float p, float q, float t) {
        if (t < 0f)
            t += 1f;
        if (t > 1f)
            t -= 1f;
        if (t < 1f / 6f)
            return p + (q - p) * 6f * t;
        if (t < 1f / 2f)
            return q;
        if (t < 2f / 3f)
            return p + (q - p) * (2f / 3f - t) * 6f;
        return p;
    }

    /**
     * Returns {hue in degrees 0..360, saturation 0..1, lightness 0..1}. Pure red (255,0,0) gives
     * max 1, min 0, l 0.5, s 1 and h 0.
     */
    private static float[] rgbToHsl(int r, int g, int b) {
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;

        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float l = (max + min) / 2;

        float h, s;
        if (max == min) {
            h = s = 0; // achromatic
        } else {
            float d = max - min;
            s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
            if (max == rf) {
                // When red is the maximum and green is below blue, the raw value is negative;
                // adding 6 sectors keeps the hue in 0..360 after multiplying by 60.
                h = (gf - bf) / d + (gf < bf ? 6 : 0);
            } else if (max == gf) {
                h = (bf - rf) / d + 2;
            } else {
                h = (rf - gf) / d + 4;
            }
            h *= 60;
        }

        return new float[]{h, s, l};
    }
}
