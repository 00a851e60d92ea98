/*
 * A builder stores the two listeners, then show inflates the menu layout, wraps it in an
 * AlertDialog and wires each row to close the dialog and then call its listener.
 */
package com.solvenor.logomaker.widget;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.DesignFileActionDialogBinding;

/**
 * Open / Delete menu for one saved image (layout_design_file_action_dialog).
 */
public class ImageMenuBuilder {

    private final Activity activity;
    private View.OnClickListener openListener;
    private View.OnClickListener deleteListener;

    private ImageMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ImageMenuBuilder create(Activity activity) {
        return new ImageMenuBuilder(activity);
    }

    public ImageMenuBuilder setOpenListener(View.OnClickListener listener) {
        this.openListener = listener;
        return this;
    }

    public ImageMenuBuilder setDeleteListener(View.OnClickListener listener) {
        this.deleteListener = listener;
        return this;
    }

    public AlertDialog show() {
        // A new binding on each show, so one builder can open the menu again with the same
        // listeners.
        DesignFileActionDialogBinding binding = DesignFileActionDialogBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.openView.setOnClickListener(v -> {
            dialog.dismiss();
            // Both listeners must be set before show; a tap calls them directly, after the
            // dismiss.
            openListener.onClick(v);
        });
        binding.deleteView.setOnClickListener(v -> {
            dialog.dismiss();
            deleteListener.onClick(v);
        });
        dialog.show();
        return dialog;
    }
}
