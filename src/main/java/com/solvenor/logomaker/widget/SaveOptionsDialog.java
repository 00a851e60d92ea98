/*
 * Builds and shows a two-choice dialog from a bound layout, and sends each choice to a listener
 * set beforehand. The caller chains with(), the two setters and show(). Each call to show()
 * inflates a fresh binding, so one builder can show the dialog again.
 */
package com.solvenor.logomaker.widget;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.LayoutSaveOptionDialogBinding;

/**
 * The editor's save choice (layout_save_option_dialog): save image (export) or save design.
 */
public class SaveOptionsDialog {

    private final Activity activity;
    private View.OnClickListener onExportClick;
    private View.OnClickListener onSaveClick;

    private SaveOptionsDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static entry point; each call starts a builder with no listeners set.
     */
    public static SaveOptionsDialog with(Activity activity) {
        return new SaveOptionsDialog(activity);
    }

    public SaveOptionsDialog setOnExportClick(View.OnClickListener listener) {
        this.onExportClick = listener;
        return this;
    }

    public SaveOptionsDialog setOnSaveClick(View.OnClickListener listener) {
        this.onSaveClick = listener;
        return this;
    }

    public AlertDialog show() {
        LayoutSaveOptionDialogBinding binding = LayoutSaveOptionDialogBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        // Dismisses before calling the listener, so the listener may open a dialog of its own. The
        // listener is called without a null check, so it must be set before the user can tap.
        View.OnClickListener export = v -> {
            dialog.dismiss();
            onExportClick.onClick(v);
        };
        View.OnClickListener save = v -> {
            dialog.dismiss();
            onSaveClick.onClick(v);
        };
        // The row view and its label answer the same tap, so a tap anywhere on a row picks that
        // row.
        binding.vSaveImage.setOnClickListener(export);
        binding.tvSaveImage.setOnClickListener(export);
        binding.vSaveDesign.setOnClickListener(save);
        binding.tvSaveDesign.setOnClickListener(save);
        dialog.show();
        return dialog;
    }
}
