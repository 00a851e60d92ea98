/*
 * Chooses the storage permission for the running API level, checks it and requests it through the
 * AndroidX compat calls, and shows a blocking two-button dialog before a new request or a trip to
 * settings. The dialog helpers only display the text and forward the choice; what each button does
 * is entirely the caller's Runnable.
 */
package com.solvenor.logomaker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvenor.three.logomaker.R;

/**
 * Storage permission checks, requests and the explanation dialogs around them.
 */
public class PermissionUtils {

    /**
     * API 33+ READ_MEDIA_IMAGES, API 29-32 READ_EXTERNAL_STORAGE, older WRITE_EXTERNAL_STORAGE
     * (the same choice as the main menu).
     */
    public static String getStoragePermission() {
        // Checked newest first: an API 34 device gets READ_MEDIA_IMAGES, and an API 30 device gets
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Only PERMISSION_GRANTED counts; denied gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Requests a single permission; the answer comes back in the activity's
        // onRequestPermissionsResult, tagged with requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static String getPermissionMessage(Context context) {
        return context.getString(R.string.request_permission_explain);
    }

    /**
     * Explains why the permission is needed; OK runs onOk (ask again), cancel runs onCancel.
     */
    public static void showRationaleDialog(Activity activity, String permission, String message, Runnable onOk, Runnable onCancel) {
        // The caller's message is shown unchanged, with OK as the positive button.
        showDialog(activity, message, R.string.ok, onOk, onCancel);
    }

    /**
     * For a permission the system no longer asks for: offers the app settings screen.
     */
    public static void showSettingsDialog(Activity activity, String permission, String message, Runnable onOk, Runnable onCancel) {
        // The settings hint goes on its own line after the caller's message, and the positive
        // button reads go-to-settings.
        showDialog(activity, message + "\n" + activity.getString(R.string.please_enable_permission_in_settings), R.string.go_to_settings, onOk, onCancel);
    }

    private static void showDialog(Activity activity, String message, int positiveText, Runnable onOk, Runnable onCancel) {
        // Not cancelable, so back and outside taps can't close it, and each showing ends with
        // exactly one of onOk or onCancel; both must be non-null, because a tap runs them
        // directly.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.request_permission)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> onOk.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .setCancelable(false)
                .show();
    }
}
