/*
 * Shows a bitmap handed over through BitmapCache and samples it under the finger. Each touch event
 * maps the touch point back through the image view's matrix to a bitmap pixel and previews that
 * colour on the background. When the finger lifts, the screen returns that colour and finishes.
 */
package com.solvenor.logomaker.design;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;


import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.utils.BitmapCache;
import com.solvenor.three.logomaker.R;

import app.binding.ImageColorPickerBinding;

/**
 * Eyedropper: shows the bitmap the caller put in BitmapCache under KEY_COLOR_PICKER_IMAGE. Touching
 * it previews the pixel's colour; lifting the finger returns that colour (an int) under
 * KEY_COLOR_FROM_IMAGE with RESULT_OK.
 */
public class ImageColorPickerActivity extends BaseActivity {
    public static final String KEY_COLOR_PICKER_IMAGE = "key_color_picker_image";
    public static final String KEY_COLOR_FROM_IMAGE = "key_color_from_image";

    private ImageColorPickerBinding binding;
    private Bitmap bitmap;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before inflating; the caller must put the bitmap in the cache before starting this
        // screen.
        bitmap = BitmapCache.getInstance().getBitmaps().get(KEY_COLOR_PICKER_IMAGE);
        binding = ImageColorPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BackToolbar.setUp(this, binding.toolbar, R.string.color);
        binding.imageView.setImageBitmap(bitmap);
        binding.imageView.setOnTouchListener((v, event) -> {
            int color = colorAt(event.getX(), event.getY());
            binding.bgContent.setBackgroundColor(color);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_COLOR_FROM_IMAGE, color));
                finish();
            }
            // Consuming every event, ACTION_DOWN included, is what keeps MOVE and UP events coming
            // to this listener.
            return true;
        });
    }

    /** The colour of the bitmap pixel under a point of the image view (clamped to the bitmap). */
    private int colorAt(float x, float y) {
        // The image matrix places the bitmap inside the padding, so the padding is removed before
        // the inverted matrix is applied.
        float[] point = {x - binding.imageView.getPaddingLeft(), y - binding.imageView.getPaddingTop()};
        Matrix inverse = new Matrix();
        binding.imageView.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        // Clamping keeps a touch on the margin around the image valid: on a 100-pixel-wide bitmap,
        // an x of -5 becomes 0 and 130 becomes 99.
        int px = Math.min(Math.max((int) point[0], 0), bitmap.getWidth() - 1);
        int py = Math.min(Math.max((int) point[1], 0), bitmap.getHeight() - 1);
        return bitmap.getPixel(px, py);
    }
}
