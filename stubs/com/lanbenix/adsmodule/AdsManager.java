// Stand-in for the maker's ad manager (com.lanbenix.adsmodule): no ad is ever ready, every show-call runs its callback at once
// (for a rewarded ad, the failure callback, after a log line that no ad loaded).
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

public final class AdsManager {
    private static AdsManager instance;
    private long timeShowAds;
    private long timeShowDialog;

    public static synchronized AdsManager getInstance() {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public void loadInterstitialAd(Activity activity) {}

    public void showInterstitialAd(@Nullable Activity activity, Runnable onDone) {
        onDone.run();
    }

    public void showInterstitialAd(@Nullable Activity activity, Runnable onDone, boolean isSplash) {
        onDone.run();
    }

    public void showSplashAd(Activity activity, Runnable onDone, boolean isSplash) {
        onDone.run();
    }

    public void showRewardedAd(Activity activity, Runnable onRewarded, Runnable onClosed, Runnable onFailed) {
        Log.i("AdsManager", "rewarded ad: none loaded");
        onFailed.run();
    }

    /** Minimum time between two interstitials. */
    public void setTimeShowAds(long timeShowAds) {
        this.timeShowAds = timeShowAds;
    }

    public void setTimeShowDialog(long timeShowDialog) {
        this.timeShowDialog = timeShowDialog;
    }
}
