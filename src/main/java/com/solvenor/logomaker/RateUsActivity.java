/*
 * Hosts the rate-module fragment under a toolbar and implements RateModule.RateListener. onCreate
 * inflates the layout, builds the toolbar, then puts the fragment into the contentRate container.
 * Back and the toolbar Up arrow both run one dispatcher callback that shows an interstitial ad
 * before finishing. onRateComplete instead records the rating in AppPreferences and finishes at
 * once.
 */
package com.solvenor.logomaker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanbenix.adsmodule.AdsManager;
import com.lanbenix.ratemodule.RateFragmentFactory;
import com.lanbenix.ratemodule.RateModule;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.three.logomaker.R;

public class RateUsActivity extends BaseActivity
        implements RateModule.RateListener {
    private static final String TAG = "RateUsActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        setupToolbar();
        // Add the RateFragment
        Fragment rateFragment = RateFragmentFactory.Factory.create(
                "com.solvenor.three.logomaker");
        FragmentManager fm = getSupportFragmentManager();
        // replace removes any fragment already in contentRate, leaving only this one, which can be
        // found by the tag RateFragment.
        fm.beginTransaction()
                .replace(R.id.contentRate, rateFragment, "RateFragment")
                .commit();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                AdsManager.getInstance().showInterstitialAd(RateUsActivity.this, () -> finishActivity());
            }

            private void finishActivity() {
                RateUsActivity.this.finish();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.how_you_feel));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * RateListener callback. finish() here bypasses the back callback, so this path shows no
     * interstitial.
     */
    @Override
    public void onRateComplete() {
        AppPreferences.getInstance(this).setRated(true);
        finish();
    }
}
