/*
 * Scales a shape's path from its 24-unit design box to the requested pixel size and fills it into
 * a new transparent square ARGB bitmap.
 */
package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.solvenor.logomaker.model.BGShape;

/**
 * Draws a background shape's outline (24-unit box) filled with one colour, for the shape strip.
 */
public class ShapeBitmapUtils {

    private static final float SHAPE_BOX = 24f;

    public static Bitmap createBitmap(BGShape shape, int sizePx, int color) {
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        // Transforming a copy leaves the shape's own path in design units for later calls.
        Path path = new Path(shape.getPath());
        Matrix matrix = new Matrix();
        // For example, sizePx 96 gives a scale of 4, so the point (24, 12) lands at (96, 48);
        // float division keeps sizes that aren't multiples of 24 exact.
        matrix.setScale(sizePx / SHAPE_BOX, sizePx / SHAPE_BOX);
        path.transform(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
