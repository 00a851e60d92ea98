/*
 * Inflates its layout when it is constructed, so each setter writes straight into the views, and
 * show wraps that same view in an AlertDialog and wires the buttons. Only the listener set through
 * setOnCheckedChangeListener reports the box's state, and both buttons dismiss the dialog before
 * anything else runs.
 */
package com.solvenor.logomaker.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.binding.ExitConfirmDialogBinding;

/**
 * Confirmation dialog (layout_exit_confirm_dialog): a message, Yes / Cancel and an optional,
 * initially checked, "save draft" check box.
 */
public class ConfirmDialogBuilder {

    private final Activity activity;
    private final ExitConfirmDialogBinding binding;
    private View.OnClickListener onPositiveClick;

    private ConfirmDialogBuilder(Activity activity) {
        this.activity = activity;
        // Inflated once per builder, and show puts this same root view into its dialog, so one
        // builder backs one dialog.
        binding = ExitConfirmDialogBinding.inflate(activity.getLayoutInflater());
        // Checked before any listener is attached, so the default state fires no change callback.
        binding.saveDraftCheckBox.setChecked(true);
        binding.saveDraftCheckBox.setVisibility(View.GONE);
    }

    public static ConfirmDialogBuilder with(Activity activity) {
        return new ConfirmDialogBuilder(activity);
    }

    public ConfirmDialogBuilder setMessage(int message) {
        // setMessage and setPositiveButton take string resource ids.
        binding.confirmText.setText(message);
        return this;
    }

    public ConfirmDialogBuilder setPositiveButton(int text) {
        binding.confirmButton.setText(text);
        return this;
    }

    public ConfirmDialogBuilder setShowCheckbox(boolean show) {
        binding.saveDraftCheckBox.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfirmDialogBuilder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.saveDraftCheckBox.setOnCheckedChangeListener(listener);
        return this;
    }

    public ConfirmDialogBuilder setOnPositiveClick(View.OnClickListener listener) {
        this.onPositiveClick = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            // The dialog is dismissed first; with no listener set, Yes only closes it.
            dialog.dismiss();
            if (onPositiveClick != null) {
                onPositiveClick.onClick(v);
            }
        });
        dialog.show();
        return dialog;
    }
}
