/*
 * Shows the incoming colour, a grid of the dialog library's material colours and a button that
 * opens a custom-colour dialog. All three ways out meet in returnColor, which sends the hex string
 * back and finishes. Closing the dialog without a choice leaves the screen open.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.solvenor.logomaker.adapter.ColorAdapter;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityColorPickerBinding;

/**
 * Picks a solid colour. The caller's colour comes in as a hex string under KEY_COLOR; a tapped
 * swatch, or the colour chosen in the "pick other" dialog, goes back under KEY_COLOR as
 * "#AARRGGBB" with RESULT_OK. Back returns RESULT_CANCELED.
 */
public class ColorPickerActivity extends BaseActivity implements ColorPickerDialogListener {
    public static final String KEY_COLOR = "KEY_COLOR";

    private ActivityColorPickerBinding binding;
    /**
     * Stays white when the extra is missing or unreadable.
     */
    private int currentColor = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityColorPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BackToolbar.setUp(this, binding.toolbar, R.string.color);

        String colorHex = getIntent().getStringExtra(KEY_COLOR);
        if (colorHex != null) {
            try {
                currentColor = Color.parseColor(colorHex);
            } catch (IllegalArgumentException e) {
                // An unreadable colour (e.g. "#0" from a dropped leading zero) keeps the default.
            }
        }
        binding.imgColor.setBackgroundColor(currentColor);
        binding.tvCurrentColor.setText(toHex(currentColor));

        List<String> swatches = new ArrayList<>();
        for (int color : ColorPickerDialog.MATERIAL_COLORS) {
            // Each swatch is stored in the same "#AARRGGBB" text that is returned, so a tap can
            // return it unchanged.
            swatches.add(toHex(color));
        }
        ColorAdapter adapter = new ColorAdapter(this);
        adapter.setColors(swatches);
        adapter.setListener(this::returnColor);
        // Six swatches per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        binding.recyclerView.setAdapter(adapter);

        // The swatches are on screen already, so the dialog opens on its custom (typed) view.
        binding.btnPickOther.setOnClickListener(v -> ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setColor(currentColor)
                .setShowAlphaSlider(true)
                .show(this));
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // This activity implements the dialog listener, so the choice arrives here. There is only
        // one dialog, so the id is ignored.
        returnColor(toHex(color));
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    private void returnColor(String colorHex) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_COLOR, colorHex));
        finish();
    }

    private static String toHex(int color) {
        // Java formats a negative int as its unsigned hex, zero-padded to eight digits.
        // Color.WHITE (-1) gives "#FFFFFFFF" and 0x000000FF gives "#000000FF", a form
        // Color.parseColor reads back.
        return String.format("#%08X", color);
    }
}
