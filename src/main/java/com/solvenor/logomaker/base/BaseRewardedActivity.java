package com.solvenor.logomaker.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity;

import java.util.List;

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

    /** The app has no rewarded-ad network in this build (the ad stand-in has no ad): the ad fails at once. */
    public void showRewardedAd(RewardCallback callback) {
        callback.onAdFailed();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Starts the purchase of a product; the callback hears the outcome. */
    public void launchPurchase(ProductDetails productDetails, BillingActivityLifeCycle.PurchaseCallback callback) {
        launchPurchaseFlow(productDetails, callback);
    }

    /** The ISO-8601 billing period of a subscription's regular price (e.g. "P1W"), or "" for none. */
    public String getBillingPeriod(ProductDetails productDetails) {
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null
                || productDetails.getSubscriptionOfferDetails().isEmpty()) {
            return "";
        }
        List<ProductDetails.PricingPhase> phases = productDetails.getSubscriptionOfferDetails().get(0)
                .getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? "" : phases.get(phases.size() - 1).getBillingPeriod();
    }

    /** Hook run when the purchase state changes; subclasses set their ad flags here. */
    public void updateAdFlags() {
    }

    @Override
    public void refreshPremiumState() {
        updateAdFlags();
    }

    public void reportError(String where, String message, String extra) {
        Log.e(TAG, where + ": " + message + " " + extra);
    }
}
