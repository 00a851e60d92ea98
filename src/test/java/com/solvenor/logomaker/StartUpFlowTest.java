/*
 * Runs start-up from the splash screen and every main-menu entry under Robolectric, checking which
 * screens open by reading the intents each activity started, in order. The helpers build and
 * finish the splash and pop one started intent at a time, so each assertStarted consumes exactly
 * one intent, and the asserts must follow the order in which the code started the screens. The
 * language test switches the app to Japanese, walks three screens and the font list, and restores
 * the default locale in a finally block. Setup and teardown reset Rx scheduling, preferences and
 * the remote discount flag between tests.
 */
package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.LocaleListCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lanbenix.adsmodule.ExitAdDialog;
import com.lanbenix.billing.dialog.DiscountDialog;
import com.lanbenix.billing.view.GiftBoxFloatingView;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.mydesign.MyDesignActivity;
import com.solvenor.logomaker.mydesign.MyDesignImageActivity;
import com.solvenor.logomaker.template.LogoWizardActivity;
import com.solvenor.logomaker.template.TemplateActivity;
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.RemoteConfigManager;
import com.solvenor.logomaker.utils.SharedPrefs;
import com.solvenor.three.logomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Start-up from SplashActivity, and where each main-menu entry leads. */
@RunWith(RobolectricTestRunner.class)
public class StartUpFlowTest {

    @Before
    public void setUp() {
        // I/O-scheduled Rx work runs synchronously on the calling thread until tearDown resets the
        // plugins.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Cleared preferences make every test, and the first runSplash in each, start as a first
        // launch.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The discount flag lives in a shared singleton, so it is switched back off here, or later
        // tests would still see the discount turned on.
        RemoteConfigManager.INSTANCE.setShowDiscount(false);
    }

    private static SplashActivity runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by four seconds and runs everything due in that
        // span, so delayed navigation posted by the splash fires; the splash must have finished by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        return splash;
    }

    private static void assertStarted(ShadowActivity shadow, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // the following intent or null.
        Intent intent = shadow.getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstLaunchStacksOnboardingOverPaywallOverMainMenuAndALaterLaunchOpensMainMenu() {
        ShadowActivity first = shadowOf(runSplash());
        // Most recent first: the onboarding is on top and shows first, back leads to the paywall, then the menu.
        assertStarted(first, OnboardingActivity.class);
        assertStarted(first, ProPurchaseActivity.class);
        assertStarted(first, MainMenuActivity.class);
        // Exactly three screens start on a first launch, nothing more.
        assertNull(first.getNextStartedActivity());

        // Preferences are not cleared between the two runs, so the second splash sees what the
        // first launch stored and opens only the menu.
        ShadowActivity later = shadowOf(runSplash());
        assertStarted(later, MainMenuActivity.class);
        assertNull(later.getNextStartedActivity());
    }

    @Test
    public void eachMainMenuEntryOpensItsScreenOrSendsItsIntent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);

        menu.findViewById(R.id.cardCreate).performClick();
        assertStarted(shadow, LogoDesignActivity.class);
        menu.findViewById(R.id.cardTemplate).performClick();
        assertStarted(shadow, TemplateActivity.class);
        menu.findViewById(R.id.cardAutoDesign).performClick();
        assertStarted(shadow, LogoWizardActivity.class);
        menu.findViewById(R.id.cardMyDesign).performClick();
        // My Design is opened for a result, so its intent is read from the for-result queue, and
        // it must be allowed to delete designs.
        Intent myDesign = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MyDesignActivity.class.getName(), myDesign.getComponent().getClassName());
        assertTrue(myDesign.getBooleanExtra("key_allow_delete", false));
        menu.findViewById(R.id.cardMyLogo).performClick();
        assertStarted(shadow, MyDesignImageActivity.class);
        // Get Pro, the tool bar's store item and the drawer's Get Pro all open the paywall for a
        // result.
        menu.findViewById(R.id.flGetPro).performClick();
        assertEquals(ProPurchaseActivity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadow.clickMenuItem(R.id.itemStore);
        assertEquals(ProPurchaseActivity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        NavigationView nav = menu.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.itemGetPro, 0);
        assertEquals(ProPurchaseActivity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.itemShare, 0);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        nav.getMenu().performIdentifierAction(R.id.itemMoreApp, 0);
        // More apps opens a store search for the publisher named by the developer string resource.
        assertEquals("market://search?q=pub:" + menu.getString(R.string.developer),
                shadow.getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.itemPolicy, 0);
        assertStarted(shadow, PrivacyActivity.class);
        nav.getMenu().performIdentifierAction(R.id.itemRate, 0);
        // Rate shows a dialog in place instead of starting a screen.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate != null && rate.isShowing());
        nav.getMenu().performIdentifierAction(R.id.itemChangeLanguage, 0);
        // The picker is shown through a fragment transaction run on the main looper, so the looper
        // is drained before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(menu.getSupportFragmentManager().findFragmentByTag("language_picker"));

        // Back on the menu must show the exit ad dialog fragment rather than just close the
        // screen.
        menu.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExitAdDialog));
    }

    @Test
    public void theDrawerPickerOffersFourLanguagesAndJapaneseTurnsTheMenuAndTheFontListJapanese() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((NavigationView) menu.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.itemChangeLanguage, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView languages = ((AlertDialog) ((DialogFragment) menu.getSupportFragmentManager()
                .findFragmentByTag("language_picker")).getDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < languages.getCount(); i++) names.add(languages.getItemAtPosition(i).toString());
        // The picker lists exactly four languages in this fixed order, each name written in its
        // own language.
        assertEquals(Arrays.asList("English", "Tiếng Việt", "한국어", "日本語"), names);

        // Position 3 is the fourth entry, 日本語, which must set the application locales to exactly
        // "ja".
        languages.performItemClick(null, 3, 3);
        try {
            assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags());
            // Robolectric keeps the app locale out of a new screen's configuration (a device puts it there),
            // so the test gives the next screens the Japanese configuration itself.
            RuntimeEnvironment.setQualifiers("ja");
            MainMenuActivity japanese = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            assertEquals("すべての機能が使い放題", ((TextView) japanese.findViewById(R.id.tvProDes1)).getText().toString());
            assertEquals("プライバシーポリシー", ((NavigationView) japanese.findViewById(R.id.navView)).getMenu()
                    .findItem(R.id.itemPolicy).getTitle().toString());
            NavigationView drawer = japanese.findViewById(R.id.navView);
            ((DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
            List<String> texts = new ArrayList<>();
            collectTexts(japanese.getWindow().getDecorView(), texts);

            AppPreferences.getInstance(japanese).setShowcaseSetup(true);
            japanese.findViewById(R.id.cardCreate).performClick();
            // The editor is built from the exact intent the menu started, so it gets whatever
            // extras the create card put on it.
            LogoDesignActivity editor = Robolectric.buildActivity(LogoDesignActivity.class,
                    shadowOf(japanese).getNextStartedActivity()).setup().get();
            collectTexts(editor.getWindow().getDecorView(), texts);
            // The paywall is built fresh under the Japanese qualifiers, and its texts join the
            // same list.
            collectTexts(Robolectric.buildActivity(ProPurchaseActivity.class).setup().get().getWindow().getDecorView(), texts);
            // the menu with its drawer, the editor's tool bar and the paywall: each text Japanese, none English
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("言語", "新規作成", "背景", "続ける")));
            // (?s) lets the dot cross line breaks, so a text fails if two or more ASCII letters
            // appear together anywhere in it: "OK" or "Pro 3" fails, while a lone "A" or plain
            // digits pass.
            for (String text : texts) assertFalse(text, text.matches("(?s).*[A-Za-z]{2,}.*"));
            // The text tool starts a screen for a result; answering with RESULT_OK and the text in
            // key_text, then draining the looper, lets the editor show its tools fragment with the
            // font list.
            editor.onTextToolClicked();
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra("key_text", "ロゴ"));
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView fonts = editor.getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand)
                    .requireView().findViewById(R.id.recyclerFonts);
            // The font list may still be empty after the drain, so this polls up to 100 times, 20
            // ms apart (about two seconds in all), draining the main looper each time so that
            // posted results are delivered.
            for (int i = 0; i < 100 && fonts.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A fixed 1080 by 400 layout makes the RecyclerView bind its first rows; without it
            // findViewHolderForAdapterPosition(0) would return null.
            fonts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            fonts.layout(0, 0, 1080, 400);
            TextView first = fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvText);
            // Under the Japanese configuration the first font offered must be the Japanese font
            // entry.
            assertEquals("日本語フォント", first.getText().toString());
        } finally {
            // Restoring the empty list returns the app to the system locale, so later tests do not
            // run in Japanese.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        }
    }

    /** The texts a user can read in a window: shown TextViews and the titles of tool bar and drawer menus. */
    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden views add
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        // Items of a tool bar or navigation drawer menu are not child views, so their titles are
        // read from the Menu, and invisible items are left out.
        Menu menu = view instanceof Toolbar ? ((Toolbar) view).getMenu()
                : view instanceof NavigationView ? ((NavigationView) view).getMenu() : null;
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) texts.add(menu.getItem(i).getTitle().toString());
        }
        // Only ViewGroups have children to descend into; the walk is depth first, in child order.
        if (!(view instanceof ViewGroup)) return;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void withTheRemoteDiscountFlagOnTheMenuOffersTheDiscountAndAGiftBox() {
        RemoteConfigManager.INSTANCE.setShowDiscount(true);
        // A first menu loads the products from billing; the next one finds the discount product.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Draining the looper lets the first menu's product loading complete before the second
        // menu is built.
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        // The discount offer must be the latest dialog and already showing once the second menu is
        // set up.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof DiscountDialog && offer.isShowing());
        ViewGroup content = menu.findViewById(R.id.content);
        // The gift box must be the last child of the content view, the one drawn on top.
        View giftBox = content.getChildAt(content.getChildCount() - 1);
        assertTrue(giftBox instanceof GiftBoxFloatingView);
    }

    @Test
    public void aMyDesignResultWithoutAFolderPathDoesNotOpenTheEditor() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        menu.findViewById(R.id.cardMyDesign).performClick();
        Intent request = shadow.getNextStartedActivity();

        // A cancelled result with no folder path must start nothing.
        shadow.receiveResult(request, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadow.getNextStartedActivity());

        menu.findViewById(R.id.cardMyDesign).performClick();
        request = shadow.getNextStartedActivity();
        // An OK result carrying key_folder_path must open the editor and pass the same path on
        // unchanged.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("key_folder_path", "/designs/a"));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(LogoDesignActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/designs/a", editor.getStringExtra("key_folder_path"));
    }
}
