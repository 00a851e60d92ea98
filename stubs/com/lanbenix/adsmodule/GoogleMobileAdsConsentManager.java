// Stand-in for the maker's UMP consent wrapper (com.lanbenix.adsmodule): no form to show, the flow completes at once.
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;

public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private boolean consentFlowCompleted;

    public interface ConsentListener {
        void onConsentFlowCompleted();

        void onCanRequestAds();
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) instance = new GoogleMobileAdsConsentManager();
        return instance;
    }

    public void gatherConsent(Activity activity, String testDeviceId, ConsentListener listener) {
        consentFlowCompleted = true;
        listener.onConsentFlowCompleted();
        listener.onCanRequestAds();
    }

    public boolean canRequestAds() {
        return consentFlowCompleted;
    }

    public boolean isConsentFlowCompleted() {
        return consentFlowCompleted;
    }
}
