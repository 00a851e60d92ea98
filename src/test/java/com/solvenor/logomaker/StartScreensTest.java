/*
 * Drives single screens and two UI parts through Robolectric. Each test builds one activity, then
 * clicks, presses back or posts events, and checks views, started intents, toasts, and billing or
 * preference state. The before/after pair makes I/O-scheduled Rx work run synchronously and starts
 * every test from empty preferences, so results do not depend on test order. Many steps call
 * idle() after an action because the main looper is paused, and posted work only runs when it is
 * drained.
 */
package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.billing.BillingManager;
import com.lanbenix.billing.base.BaseBillingActivity;
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.model.BillingSetupSuccessEvent;
import com.solvenor.logomaker.model.PurchaseInfo;
import com.solvenor.logomaker.otherapps.OtherApp;
import com.solvenor.logomaker.otherapps.OtherAppsAdapter;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.EventBusUtils;
import com.solvenor.logomaker.utils.SharedPrefs;
import com.solvenor.logomaker.widget.PurchaseBottomSheetDialogFragment;
import com.solvenor.three.logomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import premium.PremiumState;

/** Onboarding, paywall, privacy, rating and test-billing screens, each driven through its activity. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() {
        // Any Rx scheduler asked for Schedulers.io() becomes trampoline, so I/O work runs on the
        // calling thread and has finished by the time the action returns; tearDown's reset undoes
        // this for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears stored preferences so flags such as the rated state checked below start unset in
        // every test.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper without moving its clock
        // forward; delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onboardingNextTwiceThenGetStartedFinishes() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        TextView start = activity.findViewById(R.id.btnStart);
        // Three pages: the first two clicks only move the pager (0 to 1, then 1 to 2); on the last
        // page the same button reads get_started, and its third click finishes the screen.
        assertEquals(3, pager.getAdapter().getItemCount());

        start.performClick();
        assertEquals(1, pager.getCurrentItem());
        start.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.get_started), start.getText().toString());
        assertFalse(activity.isFinishing());

        start.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paywallShowsFeaturesAndPricesAndABuyStaysUnpaid() {
        ProPurchaseActivity activity = Robolectric.buildActivity(ProPurchaseActivity.class).setup().get();
        idle();
        LinearLayout features = activity.findViewById(R.id.lbFeatures);
        // The paywall must add exactly seven rows to the feature list.
        assertEquals(7, features.getChildCount());
        TextView yearly = activity.findViewById(R.id.lbPlanYearly);
        assertTrue(yearly.getText().toString(), yearly.getText().toString().contains("$39.99"));
        // the close button's word must not be drawn white on the white page
        TextView close = activity.findViewById(R.id.lbBtnClose);
        assertNotEquals(Color.WHITE, close.getCurrentTextColor());

        // A buy click in the test environment must leave everything unpaid: the screen stays open,
        // the yearly product is not reported purchased and the premium state stays off.
        activity.findViewById(R.id.lbBtnBuy).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(BillingManager.getInstance().isPurchased("premium_yearly_39"));
        assertFalse(PremiumState.isPremium(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyShowsTheBundledPolicyAndBackFinishes() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.privacy_policy), activity.getSupportActionBar().getTitle());
        // Reading the same asset directly checks that the bundled file holds the policy heading;
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = activity.getAssets().open("policy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsStarsThenRateOpensStoreSavesRatedAndFinishes() {
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        RatingBar stars = activity.findViewById(R.id.lbRatingBar);
        // Submit starts disabled, so a rating must be set before the click can do anything.
        assertFalse(activity.findViewById(R.id.lbRateSubmit).isEnabled());

        stars.setRating(5f);
        activity.findViewById(R.id.lbRateSubmit).performClick();

        // Pops the first intent the activity started; one click must open a VIEW intent, mark the
        // app rated in preferences and finish the screen.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(AppPreferences.getInstance(activity).isRated());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testBillingConnectsQueriesBuysUnpaidAndDisconnects() throws Exception {
        TestBillingActivity activity = Robolectric.buildActivity(TestBillingActivity.class).setup().get();
        idle();
        // Setting up billing shows this toast; the reflective check then confirms the client
        // reports itself connected.
        assertEquals("setup success", ShadowToast.getTextOfLatestToast());
        assertTrue(isConnected(activity));

        activity.findViewById(R.id.purchaseButton).performClick();
        idle();
        // The latest toast is still the setup one, so the purchase click showed no new toast, and
        // the product stays unpurchased.
        assertEquals("setup success", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.getInstance().isPurchased("product_3d_music"));

        activity.findViewById(R.id.resetButton).performClick();
        assertFalse(isConnected(activity));
    }

    @Test
    public void purchaseSheetShowsThePricePostedBeforeItOpened() {
        // The price event is posted before any sheet exists, so the sheet created below can only
        // show this price if it picks up the earlier event when it opens.
        EventBusUtils.post(new BillingSetupSuccessEvent(new PurchaseInfo("$3.99", 3)));
        PrivacyActivity host = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        PurchaseBottomSheetDialogFragment sheet = new PurchaseBottomSheetDialogFragment();
        sheet.show(host.getSupportFragmentManager(), null);
        idle();

        TextView price = sheet.requireView().findViewById(R.id.tvPrice);
        // weekly_free_trial is filled with the price string and the number exactly as the event
        // carried them, here "$3.99" and 3.
        assertEquals(String.format(host.getString(R.string.weekly_free_trial), "$3.99", 3), price.getText().toString());
    }

    @Test
    public void otherAppsIgnoreATapWhileTheirListIsRefreshed() {
        PrivacyActivity host = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        OtherAppsAdapter adapter = new OtherAppsAdapter(host);
        // The listener appends whatever a tap delivers, so an empty list at the end means no tap
        // reached it.
        adapter.setListener(tapped::add);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        List<OtherApp> apps = List.of(new OtherApp("com.example.cards", R.drawable.ic_back, "Cards"));
        adapter.updateItems(apps);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create and bind the row
        // for the single app, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Refreshes with the same list, then taps the row laid out before the refresh; the adapter
        // must swallow that tap.
        adapter.updateItems(apps);
        list.getChildAt(0).performClick();

        assertTrue(tapped.isEmpty());
    }

    private static boolean isConnected(BaseBillingActivity activity) throws Exception {
        // getDeclaredMethod finds only methods declared on BaseBillingActivity itself, and
        // setAccessible lets the test call it whatever its access modifier; if the method is
        // renamed, this throws and the test fails.
        Method method = BaseBillingActivity.class.getDeclaredMethod("isBillingClientConnected");
        method.setAccessible(true);
        return (boolean) method.invoke(activity);
    }
}
