/*
 * Builds its option list in code, with no layout file: a vertical LinearLayout in a titled
 * AlertDialog, holding one padded TextView per option. The labels are fixed strings, and what each
 * option does is left to its listener; each tap closes the dialog and then calls that listener.
 * The dismiss listener runs on every close.
 */
package com.solvenor.logomaker.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.three.logomaker.R;

/**
 * Asks where an image comes from: first option the gallery, second the camera.
 */
public class ImageSourceDialog {

    private final Activity activity;
    /**
     * A string resource id for the dialog title, given through setTitle before show.
     */
    private int title;
    private View.OnClickListener onFirstOptionClick;
    private View.OnClickListener onSecondOptionClick;
    private DialogInterface.OnDismissListener onDismissListener;

    private ImageSourceDialog(Activity activity) {
        this.activity = activity;
    }

    public static ImageSourceDialog with(Activity activity) {
        return new ImageSourceDialog(activity);
    }

    public ImageSourceDialog setTitle(int title) {
        this.title = title;
        return this;
    }

    public ImageSourceDialog setOnFirstOptionClick(View.OnClickListener listener) {
        this.onFirstOptionClick = listener;
        return this;
    }

    public ImageSourceDialog setOnSecondOptionClick(View.OnClickListener listener) {
        this.onSecondOptionClick = listener;
        return this;
    }

    public ImageSourceDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public AlertDialog show() {
        LinearLayout options = new LinearLayout(activity);
        options.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(options).create();
        // The order of the adds fixes the order on screen, so onFirstOptionClick always belongs to
        // the gallery row.
        addOption(options, dialog, R.string.editor_image_source_gallery, onFirstOptionClick);
        addOption(options, dialog, R.string.editor_image_source_camera, onSecondOptionClick);
        // Set on the dialog itself, so it runs after an option tap (which dismisses) as well as
        // after a back press or an outside tap.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    private void addOption(LinearLayout options, AlertDialog dialog, int text, View.OnClickListener listener) {
        TextView option = new TextView(activity);
        option.setText(text);
        // 16 dp converted to pixels for the device; for example, 32 px at density 2.0 and 48 px at
        // 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener must be set before show; it is called directly after the dismiss.
            listener.onClick(v);
        });
        options.addView(option);
    }
}
