/*
 * Holds the gradient being edited in five fields seeded from the intent extras. Every control
 * changes one field and calls render, which redraws the swatches, the direction buttons, the label
 * and a GradientDrawable preview from those fields alone. The two colour cards open the same
 * dialog under different ids, and onColorSelected uses the id to decide which end to change. Apply
 * writes the fields back under the keys they came in with.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;


import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StyleOptions;

import app.binding.GradientPickerBinding;

/**
 * Picks a gradient: start and end colours, linear (with a direction) or radial (with a radius in
 * percent). The five extras come in and go back under the same keys with RESULT_OK on Apply; the
 * direction is always a valid StyleOptions.GradientDirection name, because the callers read it with valueOf.
 */
public class GradientPickerActivity extends BaseActivity implements ColorPickerDialogListener {
    public static final String KEY_START_COLOR = "key_start_color";
    public static final String KEY_END_COLOR = "key_end_color";
    public static final String KEY_GRADIENT_STYLE = "key_gradient_style";
    public static final String KEY_GRADIENT_DIRECTION = "key_gradient_direction";
    public static final String KEY_GRADIENT_RADIUS_PERCENT = "key_gradient_radius_percent";
    private static final int DIALOG_START_COLOR = 0;
    private static final int DIALOG_END_COLOR = 1;

    private GradientPickerBinding binding;
    /**
     * Defaults to white when the extra is missing.
     */
    private int startColor;
    private int endColor;
    /**
     * Only ever LINEAR_GRADIENT or RADIAL_GRADIENT, the values passed to setGradientType.
     */
    private int style;
    /**
     * Used when the extra is missing or names no direction.
     */
    private StyleOptions.GradientDirection direction = StyleOptions.GradientDirection.RIGHT;
    /**
     * A fraction of the preview's larger side: 0.8 means 80 %.
     */
    private float radiusPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GradientPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BackToolbar.setUp(this, binding.toolbar, R.string.gradient);

        Intent intent = getIntent();
        startColor = intent.getIntExtra(KEY_START_COLOR, Color.WHITE);
        endColor = intent.getIntExtra(KEY_END_COLOR, Color.BLACK);
        // 0 is linear; the callers read anything else as radial.
        style = intent.getIntExtra(KEY_GRADIENT_STYLE, GradientDrawable.LINEAR_GRADIENT) == GradientDrawable.LINEAR_GRADIENT
                ? GradientDrawable.LINEAR_GRADIENT : GradientDrawable.RADIAL_GRADIENT;
        String directionName = intent.getStringExtra(KEY_GRADIENT_DIRECTION);
        // Names are unique, so at most one value matches; a null or unknown name keeps RIGHT.
        for (StyleOptions.GradientDirection value : StyleOptions.GradientDirection.values()) {
            if (value.name().equals(directionName)) {
                direction = value;
            }
        }
        // A missing extra gives 0.8, which the seek bar shows as 80.
        radiusPercent = intent.getFloatExtra(KEY_GRADIENT_RADIUS_PERCENT, 0.8f);

        binding.radioGroup.check(style == GradientDrawable.LINEAR_GRADIENT ? R.id.rbLinear : R.id.rbRadial);
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            style = checkedId == R.id.rbLinear ? GradientDrawable.LINEAR_GRADIENT : GradientDrawable.RADIAL_GRADIENT;
            render();
        });
        bindDirection(binding.imgDirDown, StyleOptions.GradientDirection.DOWN);
        bindDirection(binding.imgDirDownLeft, StyleOptions.GradientDirection.LEFT_DOWN);
        bindDirection(binding.imgDirDownRight, StyleOptions.GradientDirection.RIGHT_DOWN);
        bindDirection(binding.imgDirRight, StyleOptions.GradientDirection.RIGHT);
        // This is set before the listener is attached, so the incoming value is kept as it is. An
        // extra of 0.805 shows as 81 but stays 0.805 until the user moves the bar.
        binding.seekBarAngleRadial.setProgress(Math.round(radiusPercent * 100));
        binding.seekBarAngleRadial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A radius of 0 would draw nothing, so 1 % is the least.
                radiusPercent = Math.max(1, progress) / 100f;
                render();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.cardStartColor.setOnClickListener(v -> pickColor(DIALOG_START_COLOR, startColor));
        binding.cardEndColor.setOnClickListener(v -> pickColor(DIALOG_END_COLOR, endColor));
        // Swaps the two ends in place; style, direction and radius are untouched.
        binding.imgSwap.setOnClickListener(v -> {
            int color = startColor;
            startColor = endColor;
            endColor = color;
            render();
        });
        binding.applyButton.setOnClickListener(v -> returnGradient());
        // The first draw, after all listeners are wired; the radial preview may be drawn here
        // before layout.
        render();
    }

    private void bindDirection(ImageView view, StyleOptions.GradientDirection value) {
        view.setOnClickListener(v -> {
            direction = value;
            render();
        });
    }

    private void pickColor(int dialogId, int color) {
        ColorPickerDialog.newBuilder()
                .setDialogId(dialogId)
                .setColor(color)
                .setShowAlphaSlider(true)
                .show(this);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == DIALOG_START_COLOR) {
            startColor = color;
        } else {
            endColor = color;
        }
        render();
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /** Shows the colours, the chosen direction (the others dimmed) and the gradient itself. */
    private void render() {
        binding.imgStartColor.setBackgroundColor(startColor);
        binding.imgEndColor.setBackgroundColor(endColor);
        // Derived from style on every render, so the linear direction row and the radial slider
        // are never shown together.
        boolean linear = style == GradientDrawable.LINEAR_GRADIENT;
        binding.layoutAngleLinear.setVisibility(linear ? View.VISIBLE : View.GONE);
        binding.layoutAngleRadial.setVisibility(linear ? View.GONE : View.VISIBLE);
        binding.imgDirDown.setAlpha(direction == StyleOptions.GradientDirection.DOWN ? 1f : 0.4f);
        binding.imgDirDownLeft.setAlpha(direction == StyleOptions.GradientDirection.LEFT_DOWN ? 1f : 0.4f);
        binding.imgDirDownRight.setAlpha(direction == StyleOptions.GradientDirection.RIGHT_DOWN ? 1f : 0.4f);
        binding.imgDirRight.setAlpha(direction == StyleOptions.GradientDirection.RIGHT ? 1f : 0.4f);
        // Linear shows the direction's name, such as RIGHT_DOWN; radial shows the rounded percent,
        // so 0.8 gives "80%".
        binding.tvGradientAngle.setText(linear ? direction.name() : Math.round(radiusPercent * 100) + "%");

        GradientDrawable preview = new GradientDrawable(orientation(), new int[]{startColor, endColor});
        preview.setGradientType(style);
        if (!linear) {
            // The radius is in pixels: a 300 x 200 view at 0.8 gives 240. Before layout both sides
            // are 0, so Math.max gives 1 and the radius is only 0.8 px until render runs again.
            int size = Math.max(binding.imgPreview.getWidth(), binding.imgPreview.getHeight());
            preview.setGradientRadius(radiusPercent * Math.max(size, 1));
        }
        binding.imgPreview.setImageDrawable(preview);
    }

    private GradientDrawable.Orientation orientation() {
        // LEFT_DOWN runs from top-right to bottom-left and RIGHT_DOWN from top-left to
        // bottom-right. RIGHT, and anything else, runs left to right.
        switch (direction) {
            case DOWN:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case LEFT_DOWN:
                return GradientDrawable.Orientation.TR_BL;
            case RIGHT_DOWN:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    private void returnGradient() {
        // Sends the fields exactly as the preview drew them, so the caller gets what the user saw.
        Intent data = new Intent()
                .putExtra(KEY_START_COLOR, startColor)
                .putExtra(KEY_END_COLOR, endColor)
                .putExtra(KEY_GRADIENT_STYLE, style)
                .putExtra(KEY_GRADIENT_DIRECTION, direction.name())
                .putExtra(KEY_GRADIENT_RADIUS_PERCENT, radiusPercent);
        setResult(RESULT_OK, data);
        finish();
    }
}
