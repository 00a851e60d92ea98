/*
 * A fluent builder collects the premium state, the screen width and the click targets, then show
 * inflates the layout and routes each choice. The two smaller presets always go to their own
 * listeners. The largest preset and a typed size go to the large listener or to ExportCallback for
 * premium users, and to onPremiumSizeChosen otherwise. A typed size is checked before the dialog
 * closes.
 */
package com.solvenor.logomaker.widget;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.logomaker.design.ExportCallback;

import app.binding.LayoutSaveImageSizeDialogBinding;

/**
 * Export size choice (layout_save_image_size_dialog): 512 px, 1024 px, 2048 px (premium) or a
 * custom size (premium). A premium size chosen by a free user goes to the ExportCallback, which
 * offers the purchase and exports afterwards.
 */
public class ExportSizeDialog {

    /**
     * Inclusive bounds: 128 and 4096 pass, while 127 and 4097 show the error.
     */
    private static final int MIN_CUSTOM_SIZE = 128;
    private static final int MAX_CUSTOM_SIZE = 4096;
    private static final int LARGE_SIZE = 2048;

    private final Activity activity;
    /**
     * Defaults to false, so a builder without setPremium treats the user as free.
     */
    private boolean premium;
    /**
     * 0 until set, and then show leaves the dialog at its default width.
     */
    private int screenWidth;
    private View.OnClickListener onSmallSizeClick;
    private View.OnClickListener onMediumSizeClick;
    private View.OnClickListener onLargeSizeClick;
    private ExportCallback exportCallback;

    private ExportSizeDialog(Activity activity) {
        this.activity = activity;
    }

    public static ExportSizeDialog with(Activity activity) {
        return new ExportSizeDialog(activity);
    }

    public ExportSizeDialog setPremium(boolean premium) {
        this.premium = premium;
        return this;
    }

    /**
     * The dialog takes 90% of this width.
     */
    public ExportSizeDialog setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public ExportSizeDialog setOnSmallSizeClick(View.OnClickListener listener) {
        this.onSmallSizeClick = listener;
        return this;
    }

    public ExportSizeDialog setOnMediumSizeClick(View.OnClickListener listener) {
        this.onMediumSizeClick = listener;
        return this;
    }

    public ExportSizeDialog setOnLargeSizeClick(View.OnClickListener listener) {
        this.onLargeSizeClick = listener;
        return this;
    }

    public ExportSizeDialog setExportCallback(ExportCallback exportCallback) {
        this.exportCallback = exportCallback;
        return this;
    }

    public AlertDialog show() {
        LayoutSaveImageSizeDialogBinding binding = LayoutSaveImageSizeDialogBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        // The premium badge is shown only to free users.
        binding.imgPremium.setVisibility(premium ? View.GONE : View.VISIBLE);
        // Hidden at first; it appears after an invalid entry and stays while the dialog is open.
        binding.tvInvalidSize.setVisibility(View.GONE);
        binding.layoutDefault.setOnClickListener(v -> {
            dialog.dismiss();
            // The small-size listener must be set before show, because a tap calls it directly;
            // the same holds for the medium and large listeners and for exportCallback.
            onSmallSizeClick.onClick(v);
        });
        binding.layoutHd.setOnClickListener(v -> {
            dialog.dismiss();
            onMediumSizeClick.onClick(v);
        });
        binding.layoutHdPlus.setOnClickListener(v -> {
            dialog.dismiss();
            if (premium) {
                onLargeSizeClick.onClick(v);
            } else {
                // The size is passed along, so the callback can export at 2048 after the purchase.
                exportCallback.onPremiumSizeChosen(LARGE_SIZE);
            }
        });
        binding.btnApplyCustom.setOnClickListener(v -> {
            int size;
            try {
                // Text that is empty, not numeric or too large for an int throws and becomes 0,
                // which the range check rejects; " 800 " trims to 800 and passes.
                size = Integer.parseInt(binding.edtCustomSize.getText().toString().trim());
            } catch (NumberFormatException e) {
                size = 0;
            }
            if (size < MIN_CUSTOM_SIZE || size > MAX_CUSTOM_SIZE) {
                binding.tvInvalidSize.setVisibility(View.VISIBLE);
                // The dialog stays open so the user can correct the value.
                return;
            }
            dialog.dismiss();
            if (premium) {
                exportCallback.onCustomSizeChosen(size);
            } else {
                exportCallback.onPremiumSizeChosen(size);
            }
        });
        dialog.show();
        if (dialog.getWindow() != null && screenWidth > 0) {
            // Sized after show; for example, screenWidth 1080 gives a width of 972 px, and the
            // height wraps the content.
            dialog.getWindow().setLayout((int) (screenWidth * 0.9f), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
