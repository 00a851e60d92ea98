/*
 * Shows the bundled privacy policy in a WebView under a toolbar titled from
 * R.string.privacy_policy. Every back press, including the toolbar Up arrow, goes through one
 * dispatcher callback. That callback shows an interstitial ad, and the activity finishes only from
 * the ad's completion callback.
 */
package com.solvenor.logomaker;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.adsmodule.AdsManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setupToolbar();

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/policy.html");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                AdsManager.getInstance()
                .showInterstitialAd(
                        PrivacyActivity.this,
                        () -> finishActivity()
                );
            }

            private void finishActivity() {
                PrivacyActivity.this.finish();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.privacy_policy));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // Routing Up through the dispatcher reaches the callback registered in onCreate, so Up
            // shows the same interstitial as the back key instead of navigating directly.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
