/*
 * Returns a picked asset's local file to the calling activity. If the file already exists,
 * returnFile hands it on at once. Otherwise it shows a blocking dialog, runs the caller's Download
 * and continues with the downloaded file on success. Both paths end in returnAfterAd, which sets
 * RESULT_OK with the path under the given key and finishes the activity once the interstitial
 * callback runs.
 */
package com.solvenor.logomaker.design;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanbenix.adsmodule.AdsManager;
import com.solvenor.three.logomaker.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The picked asset of the background and art pickers: its local file (downloaded first under a
 * dialog when missing) goes back to the caller under a key with RESULT_OK, after an interstitial.
 */
final class PickedAsset {
    /**
     * Implementations report either onDownloaded with the fetched file or onFailed; both callbacks
     * dismiss the dialog.
     */
    interface Download {
        void start(Function1<? super File, Unit> onDownloaded, Function0<Unit> onFailed);
    }

    private PickedAsset() {
    }

    static void returnFile(Activity activity, File local, String key, Download download) {
        if (local.exists()) {
            returnAfterAd(activity, key, local.getPath());
            return;
        }
        // Not cancelable, so the dialog stays up until one of the two download callbacks dismisses
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_download_assets)
                .setCancelable(false)
                .create();
        dialog.show();
        download.start(file -> {
            dialog.dismiss();
            returnAfterAd(activity, key, file.getPath());
            return Unit.INSTANCE;
        }, () -> {
            dialog.dismiss();
            // On failure the activity stays open and no result is set, so the user can pick again.
            Toast.makeText(activity, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
    }

    private static void returnAfterAd(Activity activity, String key, String path) {
        // The result and finish happen inside the ad callback, so the caller receives nothing
        // until AdsManager invokes it.
        AdsManager.getInstance().showInterstitialAd(activity, () -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(key, path));
            activity.finish();
        });
    }
}
