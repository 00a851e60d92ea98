/*
 * Fills in the hooks of BaseSplashActivity: app name and logo resources, product ids, consent and
 * ads setup, asset-pack loading, and where to go next. Several hooks read the AppPreferences flag
 * isLanguageSelected, which markSplashShown sets. While that flag is false, the splash shows ads
 * and the ads SDK gets true as its fourth argument. navigateNext builds a back stack that ends in
 * the main menu, then an optional purchase screen, then onboarding. It starts that stack either
 * after a splash ad or right away.
 */
package com.solvenor.logomaker;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import com.lanbenix.adsmodule.AdsConfig;
import com.lanbenix.adsmodule.AdsInitializer;
import com.lanbenix.adsmodule.AdsManager;
import com.lanbenix.billing.BillingManager2;
import com.lanbenix.languagepicker.splash.BaseSplashActivity;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.ui.purchase.ProductIds;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetPackHelper;
import com.solvenor.logomaker.utils.PurchaseHelper;
import com.solvenor.logomaker.utils.RemoteConfigManager;
import com.solvenor.three.logomaker.R;

import java.util.List;

import kotlin.Unit;

import consent.ConsentHelper;

public class SplashActivity extends BaseSplashActivity {

    private static void onAssetPackState(AssetPackState it) {
    }

    /**
     * Adapter for the Kotlin callback passed to AdsInitializer: a Java lambda for a Kotlin
     * function type has to return Unit, and this one does nothing else.
     */
    private static Unit returnUnit(String s, Long l) {
        return Unit.INSTANCE;
    }

    @Override
    public boolean isSplashInteractive() { return true; }
    @Override
    public int getAppNameRes() { return R.string.app_name; }
    @Override
    public int getLogoRes() { return R.mipmap.ic_launcher; }

    @Override
    public boolean shouldShowAds() { return !AppPreferences.getInstance(this).isLanguageSelected(); }
    @NonNull
    @Override
    public List<String> getInAppProductIds() { return ProductIds.getInAppProductIds(); }
    @NonNull
    @Override
    public List<String> getSubscriptionProductIds() { return ProductIds.getSubscriptionProductIds(); }

    @Override
    public void initLocale() {
        RemoteConfigManager.INSTANCE.fetchRemoteConfig(this);
        // setupAdsAndBilling also writes isAdsEnabled, from !isPremium(), so whichever of the two
        // hooks runs last decides the value.
        AdsConfig.isAdsEnabled = ConsentHelper.getConsent(this);
    }

    @Override
    public void initAdsSdk() {
        AdsInitializer.INSTANCE.initialize(getApplicationContext(), false, false, !AppPreferences.getInstance(this).isLanguageSelected(), (s, l) -> returnUnit(s, l));
    }

    @Override
    public void setupAdsAndBilling() {
        // Premium users get ads disabled and consent stored as false; billing readiness is
        // forwarded to BillingManager2.onBillingReady.
        AdsConfig.isAdsEnabled = !isPremium();
        ConsentHelper.setConsent(this, !isPremium());
        getBillingLifeCycle().observe(this, BillingManager2.INSTANCE::onBillingReady);
    }
    @Override
    public void loadAssetPacks() {
        AssetPackHelper.getInstance(this).load(SplashActivity::onAssetPackState);
    }

    @Override
    public void markSplashShown() {
        AppPreferences.getInstance(this).setLanguageSelected(true);
    }
    @Override
    public void navigateNext(boolean shouldShowInterstitial) {
        openNextScreen(shouldShowInterstitial);
    }

    /**
     * TaskStackBuilder.startActivities shows the last intent added and keeps the earlier ones
     * behind it. addParentStack first adds any parents declared for MainMenuActivity in the
     * manifest. Example: not premium, purchase due and interstitial wanted gives MainMenu, then
     * ProPurchase, then Onboarding on top, so back from onboarding reaches the purchase screen.
     */
    private void openNextScreen(boolean shouldShowInterstitial) {
        Intent mainMenuIntent = new Intent(SplashActivity.this, MainMenuActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(SplashActivity.this);
        stackBuilder.addParentStack(MainMenuActivity.class);
        stackBuilder.addNextIntent(mainMenuIntent);
        if (!isPremium() && PurchaseHelper.shouldShowPurchase(SplashActivity.this)) {
            Intent proPurchaseIntent = new Intent(SplashActivity.this, ProPurchaseActivity.class);
            stackBuilder.addNextIntent(proPurchaseIntent);
        }
        if(shouldShowInterstitial) {
            Intent onboardingIntent = new Intent(SplashActivity.this, OnboardingActivity.class);
            stackBuilder.addNextIntent(onboardingIntent);
            // With an ad ready, the stack starts from the ad's completion callback; otherwise it
            // starts at once. When shouldShowInterstitial is false, onboarding is never added.
            if (isAdReady()) {
                AdsManager.getInstance().showSplashAd(SplashActivity.this, () -> finishWithTaskStack(stackBuilder), true);
            } else {
                finishWithTaskStack(stackBuilder);
            }
        } else {
            finishWithTaskStack(stackBuilder);
        }



    }

    private void finishWithTaskStack(TaskStackBuilder stackBuilder) {
        stackBuilder.startActivities();
        finish();
    }

}
