package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanbenix.adsmodule.AdsConfig;
import com.lanbenix.billing.BillingManager;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.three.logomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app jobs that run on the maker library: rating, the paywall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MakerLibraryJobsTest {

    @Test
    public void ratingOnTheRateScreenOpensTheStoreAndSetsTheRatedFlag() {
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.lbRateSubmit).isEnabled());

        ((RatingBar) activity.findViewById(R.id.lbRatingBar)).setRating(5);
        activity.findViewById(R.id.lbRateSubmit).performClick();

        assertTrue(AppPreferences.getInstance(activity).isRated());
        assertTrue(activity.isFinishing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.solvenor.three.logomaker", store.getDataString());
    }

    @Test
    public void paywallShowsFeaturesAndPricesAndABuyEndsUnpaid() throws InterruptedException {
        ProPurchaseActivity activity = Robolectric.buildActivity(ProPurchaseActivity.class).setup().get();
        TextView yearly = activity.findViewById(R.id.lbPlanYearly);
        // Billing connects on a background thread; its results arrive on the main looper.
        for (int i = 0; i < 200 && !yearly.getText().toString().contains("$"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(7, ((LinearLayout) activity.findViewById(R.id.lbFeatures)).getChildCount());
        assertTrue(yearly.getText().toString().contains("$39.99"));
        assertTrue(((TextView) activity.findViewById(R.id.lbPlanWeekly)).getText().toString().contains("$3.99"));

        activity.findViewById(R.id.lbBtnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isPurchased());
        assertFalse(BillingManager.getInstance().isPurchased("premium_yearly_39"));
        assertFalse(AdsConfig.isPremium);
        assertFalse(activity.isFinishing());
    }
}
