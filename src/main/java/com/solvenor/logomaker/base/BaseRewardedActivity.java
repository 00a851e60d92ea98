/*
 * Adds rewarded ads, a network check, purchase launching and error logging to the billing base
 * screen. A change of premium state arrives in refreshPremiumState and is passed on to
 * updateAdFlags. Subclasses that override refreshPremiumState should call super so their ad flags
 * stay in step.
 */
package com.solvenor.logomaker.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.lanbenix.adsmodule.AdsManager;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity;

/**
 * A billing screen that can also unlock content with a rewarded ad. The content view comes from
 * createContentView, insets go to handleInsets, premium is isPremiumUser().
 */
public abstract class BaseRewardedActivity extends MyBaseBillingActivity {
    private static final String TAG = "BaseRewardedActivity";

    public interface RewardCallback {
        void onRewarded();

        void onAdClosed();

        void onAdFailed();
    }

    /** Asks the ads library for a rewarded ad; the callback hears the reward, the close or the failure. */
    public void showRewardedAd(RewardCallback callback) {
        // Each method reference binds the callback right away, so a null callback throws here,
        // before the ads library is reached.
        AdsManager.getInstance().showRewardedAd(this, callback::onRewarded, callback::onAdClosed, callback::onAdFailed);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Only the internet capability is checked; a network that reports it but cannot reach the
        // internet still counts as available.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Starts the purchase of a product; the callback hears the outcome. */
    public void launchPurchase(ProductDetails productDetails, BillingActivityLifeCycle.PurchaseCallback callback) {
        launchPurchaseFlow(productDetails, callback);
    }

    /** Hook run when the purchase state changes; subclasses set their ad flags here. */
    public void updateAdFlags() {
    }

    @Override
    public void refreshPremiumState() {
        updateAdFlags();
    }

    public void reportError(String where, String message, String extra) {
        // Joins the parts with ": " and a space and logs at error level; a null part prints as
        // "null".
        Log.e(TAG, where + ": " + message + " " + extra);
    }
}
