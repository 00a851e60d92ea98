/*
 * Gathers static helpers: a one-time paywall flag kept in SharedPrefs, API-level checks, a
 * permission check, and a share intent for the store listing. Only shouldShowPurchase keeps state,
 * and it changes that state as a side effect of being asked.
 */
package com.solvenor.logomaker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.solvenor.logomaker.AppConfig;

import premium.PremiumState;

/**
 * Start-up, permission and sharing helpers.
 */
public class PurchaseHelper {

    private static final String PURCHASE_OFFERED_KEY = "purchase_offered";

    /**
     * The paywall joins the start-up screens once, on the first start-up of a user who is not
     * premium; the call records that it was offered, so later start-ups go straight on.
     */
    public static boolean shouldShowPurchase(Context context) {
        SharedPrefs prefs = SharedPrefs.getInstance(context);
        // Premium users return false before the flag is written, so if they later lose premium,
        // the paywall can still be offered once.
        if (PremiumState.isPremium(context) || prefs.get(PURCHASE_OFFERED_KEY, Boolean.class)) {
            return false;
        }
        // Written before returning true, so a second call in the same start-up already returns
        // false.
        prefs.put(PURCHASE_OFFERED_KEY, true);
        return true;
    }

    public static boolean needsRuntimePermission() {
        // Below API 23, permissions are granted at install, so no runtime request is needed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAndroid13OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroidQOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 10 and later save through MediaStore instead of file paths.
     */
    public static boolean isScopedStorageEnabled() {
        // The same threshold as isAndroidQOrHigher, API 29.
        return isAndroidQOrHigher();
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the application id, so it always points at this app's own
        // listing.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + AppConfig.APPLICATION_ID);
        // A null chooser title leaves the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
