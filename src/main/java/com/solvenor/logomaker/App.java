/*
 * Sets up the whole process before any activity runs. MultiDex is installed in attachBaseContext.
 * onCreate then installs a global RxJava error handler, loads asset packs once the
 * language-selected flag is set, and starts Firebase with App Check. onStart reads the inherited
 * currentActivity to keep app-open ads off certain screens. A static helper sends tagged Firebase
 * Analytics events.
 */
package com.solvenor.logomaker;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDex;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.lanbenix.adsmodule.AdsApplication;
import com.lanbenix.languagepicker.activity.LanguageActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.solvenor.logomaker.design.ArtImagePickerActivity;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetPackHelper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class App extends AdsApplication {
    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // MultiDex.install runs after super has attached the base context, so classes in secondary
        // dex files can load before onCreate on old runtimes; on newer ones it does nothing.
        MultiDex.install(this);
    }

    private static void logAttachError(Throwable e) {
        // The message is built but not written anywhere
        new StringBuilder()
                .append("attachBaseContext: ")
                .append(e.getMessage());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Errors that RxJava cannot deliver, such as those after a subscriber is disposed, reach
        // logAttachError instead of the thread's uncaught exception handler, which would end the
        // process.
        RxJavaPlugins.setErrorHandler(App::logAttachError);
        // SplashActivity.markSplashShown sets this flag; SplashActivity also loads the packs
        // itself in loadAssetPacks.
        if(AppPreferences.getInstance(this).isLanguageSelected()){
            AssetPackHelper.getInstance(this).load(null);
        }

        initFirebase();


    }

    private void initFirebase() {
        // FirebaseAppCheck.getInstance reads the default FirebaseApp, so initializeApp has to come
        // first.
        FirebaseApp.initializeApp(this);
        final FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        PlayIntegrityAppCheckProviderFactory playIntegrityAppCheckProviderFactory = PlayIntegrityAppCheckProviderFactory.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(
                playIntegrityAppCheckProviderFactory);
    }


    /**
     * Logs the event named by event with three string params: App_ID (always the literal package
     * id), Screen and Message. For example, (ctx, "Home", "open_editor", "tap") records
     * open_editor with Screen=Home and Message=tap.
     */
    public static void logAnalyticsEvent(Context context, String screen, String event, String message) {

        String id = "com.solvenor.three.logomaker";
        Bundle bundle = new Bundle();
        bundle.putString("App_ID", id);
        bundle.putString("Screen", screen);
        bundle.putString("Message", message);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * If the current activity is any of the six listed types, this sets the inherited
     * skipAppOpenAd and skips super; otherwise AdsApplication.onStart runs. Nothing in this class
     * sets the flag back to false.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // No app-open ad over these screens
        if(currentActivity instanceof SplashActivity
                || currentActivity instanceof ArtImagePickerActivity
        || currentActivity instanceof LanguageActivity
                || currentActivity instanceof AdActivity
                || currentActivity instanceof AppLovinFullscreenActivity
                || currentActivity instanceof AppLovinWebViewActivity
        ) {
            skipAppOpenAd = true;
        } else {
            super.onStart(owner);
        }
    }
}
