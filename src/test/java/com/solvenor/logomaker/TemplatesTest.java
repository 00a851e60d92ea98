/*
 * Robolectric tests that drive the template gallery, the category screen, template search, the
 * new-logo wizard and the editor through their real activities, and check what each screen starts
 * and shows. Every test begins from fresh app singletons and cleared preferences, runs RxJava io
 * work on the trampoline scheduler, and reports the device as online. Background results post back
 * to the main looper, so tests wait with idleUntil or run tasks one at a time with
 * unzippingDialog. RecyclerViews are measured and laid out by hand before a child is tapped,
 * because otherwise they have no child views. A purchase recorded through BillingClient lasts
 * until tearDown clears it.
 */
package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.solvenor.logomaker.adapter.TemplateCategoryAdapter;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.fragment.CompanyInfoFragment;
import com.solvenor.logomaker.fragment.TemplateListFragment;
import com.solvenor.logomaker.model.MainLogo;
import com.solvenor.logomaker.model.SimpleLogoTemplate;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.CloudTemplateCategory;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;
import com.solvenor.logomaker.template.ListCategoryTemplateActivity;
import com.solvenor.logomaker.template.LogoWizardActivity;
import com.solvenor.logomaker.template.TemplateActivity;
import com.solvenor.logomaker.template.searchtemplate.SearchTemplateActivity;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.logomaker.utils.SharedPrefs;
import com.solvenor.logomaker.utils.TemplateTreeRepository;
import com.solvenor.logomaker.widget.GameCategoryDialog;
import com.solvenor.three.logomaker.R;
import com.stepstone.stepper.VerificationError;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Template gallery, category screen, search and the new-logo wizard, each driven through its screen. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * Gives each test its own scratch directory, which is deleted after the test; the asset-pack
     * test writes its sticker files here.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // the app's singletons keep the first context they see; each test has a new application
        for (Class<?> singleton : new Class<?>[]{TemplateTreeRepository.class, AssetTemplateLoader.class, AssetFileReader.class}) {
            // getDeclaredField throws if a class has no static field named "instance", so setUp
            // fails loudly rather than letting one test reuse another test's context.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The trampoline scheduler runs io work at once on the subscribing thread, so loads finish
        // in a known order; results that are posted to the main looper still need idling.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears preferences saved by an earlier test, such as the wizard's remembered industry,
        // which the menu test reads back when it opens the wizard again.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).clear();
        // Gives the active network the internet capability, so code that reads the active
        // network's capabilities sees the device as online and the cloud categories and downloads
        // go ahead.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void tearDown() throws Exception {
        // Removes the io scheduler handler installed in setUp, so RxJava outside these tests keeps
        // its normal schedulers.
        RxJavaPlugins.reset();
        // the store stand-in keeps a recorded purchase for the whole run; each screen's billing reloads from it
        Field recorded = BillingClient.class.getDeclaredField("recordedPurchases");
        recorded.setAccessible(true);
        ((Map<?, ?>) recorded.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round gives the looper 20 ms of clock time and background threads 10 ms of real
        // time. After 500 rounds, about 10 s of looper time, it gives up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // A last idle runs any task posted during the final sleep before the condition is judged.
        // The assert turns a condition that never holds into a "timed out" failure instead of a
        // hang.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Waits until the gallery's adapter holds all four categories (Free, Sport, Modern, Premium),
     * so later lookups by title can find the cloud ones too.
     */
    private static TemplateCategoryAdapter openGallery(TemplateActivity activity) throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        TemplateCategoryAdapter adapter = (TemplateCategoryAdapter) rows.getAdapter();
        idleUntil(() -> adapter.getCategories().size() == 4);
        return adapter;
    }

    /**
     * Exact, case-sensitive title match; an unknown title fails the test with the title in the
     * message instead of returning null.
     */
    private static TemplateCategory category(TemplateCategoryAdapter adapter, String title) {
        for (TemplateCategory c : adapter.getCategories()) {
            if (c.title.equals(title)) return c;
        }
        throw new AssertionError("no category " + title);
    }

    /**
     * Depth-first search for a Button whose text equals the given text; contentEquals compares the
     * String with the view's CharSequence. Returns null when none matches, so the caller's
     * performClick then throws.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void galleryListsBundledThenCloudCategoriesAndOpensAFreeTemplateInTheEditor() throws Exception {
        // setup() runs create, start, resume and the first layout pass.
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        TemplateCategoryAdapter adapter = openGallery(activity);
        List<String> titles = new ArrayList<>();
        for (TemplateCategory c : adapter.getCategories()) titles.add(c.title);
        assertEquals(List.of("Free", "Sport", "Modern", "Premium"), titles);

        TemplateCategory free = category(adapter, "Free");
        // The Free category holds exactly two bundled templates, and the first of them is opened
        // here.
        List<Template> templates = adapter.getGetListTemplates().invoke(free);
        assertEquals(2, templates.size());
        activity.openTemplate(free, templates.get(0));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoDesignActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("KEY_TEMPLATE_PATH");
        // A bundled template opens from its own asset path, with no copy made. The folder holds a
        // JSON file named after the folder itself: a folder "x" holds "x.json".
        assertEquals(((AssetTemplate) templates.get(0)).assetPath, path);
        assertTrue(new File(path, new File(path).getName() + ".json").isFile());
        assertTrue(editor.getBooleanExtra("KEY_TEMPLATE_FREE", false));
        assertEquals(1, stickersOnCanvas(editor).size());
    }

    /** Opens the editor with the intent and returns the stickers it puts on the canvas. */
    private static List<Sticker> stickersOnCanvas(Intent editor) throws InterruptedException {
        // visible() attaches the window, so the canvas has a size; the editor loads stickers in
        // the background, so the wait ends once the first one appears.
        LogoDesignActivity design = Robolectric.buildActivity(LogoDesignActivity.class, editor).setup().visible().get();
        StickerView canvas = design.findViewById(R.id.stickerView);
        idleUntil(() -> !canvas.getStickers().isEmpty());
        return canvas.getStickers();
    }

    @Test
    public void galleryDownloadsUnzipsAndOpensACloudTemplateThenOpensItsLocalCopy() throws Exception {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        TemplateCategoryAdapter adapter = openGallery(activity);
        TemplateCategory modern = category(adapter, "Modern");
        CloudTemplate template = (CloudTemplate) adapter.getGetListTemplates().invoke(modern).get(0);

        // The count of dialogs shown so far lets unzippingDialog find the ones this open adds.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.openTemplate(modern, template);
        Dialog unzipping = unzippingDialog(shown);
        assertTrue(unzipping.isShowing());
        // The editor starts only after the download and unzip have finished in the background, so
        // the test polls for the intent instead of reading it at once.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(unzipping.isShowing());
        String path = shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_TEMPLATE_PATH");
        // A cloud template is unpacked to filesDir/template/<category title>/<template name>. Its
        // JSON is there and the zip was deleted after extraction.
        File folder = new File(activity.getFilesDir(), "template/Modern/modern_1");
        assertEquals(folder.getPath(), path);
        assertTrue(new File(folder, "modern_1.json").isFile());
        assertFalse(new File(activity.getFilesDir(), "template/Modern/modern_1.zip").exists());

        // The local copy now exists, so the second open starts the editor at once: the intent is
        // read with no idling and names the same folder.
        activity.openTemplate(modern, template);
        assertEquals(folder.getAbsolutePath(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_TEMPLATE_PATH"));
    }

    @Test
    public void seeAllOpensTheCategoryScreenWhereALockedCategoryShowsItsPriceAndOpensNothing() throws Exception {
        TemplateActivity gallery = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        TemplateCategoryAdapter adapter = openGallery(gallery);
        TemplateCategory premium = category(adapter, "Premium");
        // Calls the "see all" handler with locked set to true; it must start the category screen,
        // not a template.
        adapter.getOnCategoryClick().invoke(premium, true, gallery.findViewById(R.id.recyclerView));
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ListCategoryTemplateActivity.class.getName(), intent.getComponent().getClassName());

        ListCategoryTemplateActivity screen = Robolectric.buildActivity(ListCategoryTemplateActivity.class, intent).setup().get();
        // The price is fetched after the screen starts, so the test waits until the price text is
        // non-empty.
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tvPrice)).getText().length() > 0);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The buy tap is run out on the looper; even afterwards, opening a premium template starts
        // no activity, since no purchase is recorded in this test.
        screen.findViewById(R.id.btnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.openTemplate(premium, new CloudTemplate((CloudTemplateCategory) premium, "premium_1"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Opens the category's screen as "see all" does, taps its first template and returns what that starts. */
    private static Intent firstTemplateFromCategoryScreen(String title) throws InterruptedException {
        TemplateActivity gallery = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        TemplateCategoryAdapter adapter = openGallery(gallery);
        TemplateCategory category = category(adapter, title);
        // Passes the category's real lock state from the adapter, so a bought Premium arrives
        // unlocked and Free arrives as free.
        adapter.getOnCategoryClick().invoke(category, adapter.isLock().invoke(category), gallery.findViewById(R.id.recyclerView));
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        ListCategoryTemplateActivity screen = Robolectric.buildActivity(ListCategoryTemplateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only when it is laid out. Without a measure and
        // layout at 1080×1920 pixels, getChildAt(0) would return null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void categoryScreenOpensABoughtCategoryForPremiumSavingAndTheFreeOneForAll() throws Exception {
        // The purchase is recorded before any screen builds its billing, so both category screens
        // below see Premium as bought.
        BillingClient.recordPurchaseForTest("template_premium_pack");
        // A bought premium template still opens with KEY_TEMPLATE_FREE false, while a Free
        // template opens with it true.
        assertFalse(firstTemplateFromCategoryScreen("Premium").getBooleanExtra("KEY_TEMPLATE_FREE", true));
        assertTrue(firstTemplateFromCategoryScreen("Free").getBooleanExtra("KEY_TEMPLATE_FREE", false));
    }

    @Test
    public void searchFiltersByCategoryTitleShowsTheEmptyStateAndOpensAResult() throws Exception {
        TemplateActivity gallery = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        openGallery(gallery);
        gallery.findViewById(R.id.btnSearch).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        SearchTemplateActivity search = Robolectric.buildActivity(SearchTemplateActivity.class, intent).setup().visible().get();
        EditText field = search.findViewById(R.id.etSearch);
        RecyclerView results = search.findViewById(R.id.rvSearchResult);

        // Each setText fires the text watcher, and the idle delivers the filtered results. "spo"
        // matches the Sport category title, giving its two templates.
        field.setText("spo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.getAdapter().getItemCount());
        // A query with no match shows the empty layout with the no_templates_found text.
        field.setText("nothing like this");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyEmpty).getVisibility());
        assertEquals(search.getString(R.string.no_templates_found),
                ((TextView) search.findViewById(R.id.lyEmpty).findViewById(R.id.tv)).getText().toString());

        field.setText("free");
        shadowOf(Looper.getMainLooper()).idle();
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).performClick();
        Intent editor = shadowOf(search).getNextStartedActivity();
        // The result tapped for "free" is the first bundled Free template, opened from its asset
        // folder.
        assertTrue(editor.getStringExtra("KEY_TEMPLATE_PATH").endsWith("template/free/free_1"));
    }

    /**
     * visible() is needed because the stepper and the action panel are checked by their laid-out
     * positions.
     */
    private static LogoWizardActivity wizard() {
        return Robolectric.buildActivity(LogoWizardActivity.class).setup().visible().get();
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void wizardRunsThreeStepsAndOpensTheEditorWithTheChosenTemplate() throws Exception {
        LogoWizardActivity activity = wizard();
        View root = activity.findViewById(R.id.stepper_layout);
        // Next is enabled once a company name is present. The first tap moves to the font step;
        // picking the modern font and tapping again moves to the templates step.
        Button next = button(root, "Next");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Acme");
        ((EditText) activity.findViewById(R.id.edt_slogan)).setText("Fresh every day");
        assertTrue(next.isEnabled());
        next.performClick();
        activity.findViewById(R.id.btn_font_modern).performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The templates step loads in the background and ends with two templates for the default
        // industry.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        View panel = activity.findViewById(R.id.layout_action);
        // Before any selection, the action panel sits at or below its parent's bottom edge, hidden
        // below the visible area. After a tap and 500 ms of animation, its bottom lines up with
        // that edge.
        int bottom = ((View) panel.getParent()).getHeight();
        assertTrue(bottom > 0 && panel.getTop() >= bottom);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(bottom, panel.getBottom());
        activity.findViewById(R.id.tvEditAndSave).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The editor receives the wizard's answers in a serialized SimpleLogoTemplate: name,
        // slogan, the modern font's file and a placement matrix for the main logo.
        SimpleLogoTemplate template = (SimpleLogoTemplate) editor.getSerializableExtra("key_template");
        assertEquals("Acme", template.title);
        assertEquals("Fresh every day", template.description);
        assertEquals("ffont10.ttf", template.titleFont.getResID());
        assertNotNull(template.mainLogoMatrix);
        // At least three stickers must reach the canvas from that template.
        assertTrue(stickersOnCanvas(editor).size() >= 3);

        // Two back presses step back from the templates step to the first step without closing the
        // wizard, and the font button is still found in the view hierarchy.
        activity.onBackPressed();
        activity.onBackPressed();
        assertNotNull(activity.findViewById(R.id.btn_font_modern));
    }

    /** Main menu, Auto design: the wizard as the menu starts it. */
    private static LogoWizardActivity wizardFromMenu(MainMenuActivity menu) {
        // Goes through the main menu's Auto design card, so the wizard gets the same intent the
        // menu builds.
        menu.findViewById(R.id.cardAutoDesign).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(LogoWizardActivity.class, intent).setup().visible().get();
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void wizardBackToTheFirstStepListsEachIndustryOnceAndOpensAgainFromTheMenu() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        LogoWizardActivity activity = wizardFromMenu(menu);
        Button next = button(activity.findViewById(R.id.stepper_layout), "Next");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Harbor Bakery");
        ((EditText) activity.findViewById(R.id.edt_slogan)).setText("Fresh daily");
        // Each round goes forward to the templates, lets them load, then backs out twice to the
        // first step. Going round twice checks that returning to the first step does not add the
        // industries again.
        for (int i = 0; i < 2; i++) {
            next.performClick();
            activity.findViewById(R.id.btn_font_modern).performClick();
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.onBackPressed();
            activity.onBackPressed();
        }
        Spinner industries = activity.findViewById(R.id.spinner_industry);
        // Exactly two industries, in this order; a third entry would mean one was listed twice.
        assertEquals(List.of("Sport", "Food"), List.of(industries.getItemAtPosition(0), industries.getItemAtPosition(1)));
        assertEquals(2, industries.getCount());
        // Food is at position 1. The font picked in the loop is kept, so two taps on Next reach
        // the templates again.
        industries.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        next.performClick();

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // The second Food template's main logo comes from the food stickers under wizard/sticker.
        grid.getChildAt(1).performClick();
        activity.findViewById(R.id.tvEditAndSave).performClick();
        SimpleLogoTemplate template = (SimpleLogoTemplate) shadowOf(activity).getNextStartedActivity().getSerializableExtra("key_template");
        assertEquals("Harbor Bakery", template.title);
        assertTrue(template.mainLogo.getResID().startsWith("wizard/sticker/food_"));

        // A new wizard opened from the same menu starts with Food, position 1, selected again;
        // setUp cleared preferences, so only this test's choice can be the one remembered.
        activity.finish();
        LogoWizardActivity again = wizardFromMenu(menu);
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_industry)).getSelectedItemPosition());
    }

    @Test
    public void wizardRefusesAnEmptyCompanyName() {
        // Only the slogan is filled in, so Next stays disabled.
        LogoWizardActivity activity = wizard();
        Button next = button(activity.findViewById(R.id.stepper_layout), "Next");
        ((EditText) activity.findViewById(R.id.edt_slogan)).setText("Fresh every day");
        assertFalse(next.isEnabled());

        // The first fragment is the company step. Calling verifyStep directly gives the error
        // message, and onError shows that message as a toast.
        CompanyInfoFragment step = (CompanyInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        VerificationError error = step.verifyStep();
        assertEquals(activity.getString(R.string.lb_company_name_empty), error.getErrorMessage());
        step.onError(error);
        assertEquals(activity.getString(R.string.lb_company_name_empty), ShadowToast.getTextOfLatestToast());
    }

    /** Fills the wizard's first two steps and moves on to its templates (their load not yet delivered). */
    private static LogoWizardActivity wizardAtTemplates(LogoWizardActivity activity) {
        // No idle follows the last tap, so the templates step's load is still pending when this
        // returns; the loading-dialog test depends on that.
        Button next = button(activity.findViewById(R.id.stepper_layout), "Next");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Acme");
        ((EditText) activity.findViewById(R.id.edt_slogan)).setText("Fresh every day");
        next.performClick();
        activity.findViewById(R.id.btn_font_modern).performClick();
        next.performClick();
        return activity;
    }

    /**
     * Waits until the grid holds count items, then lays it out at 1080×1920 so its children can be
     * tapped.
     */
    private static RecyclerView laidOutGrid(android.app.Activity activity, int count) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> grid.getAdapter().getItemCount() == count);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void aTapWhileTheGridIsBeingUpdatedSelectsAndOpensNothing() throws Exception {
        LogoWizardActivity wizard = wizardAtTemplates(wizard());
        RecyclerView grid = laidOutGrid(wizard, 2);
        // After notifyDataSetChanged, RecyclerView reports no adapter position for its holders
        // until the next layout, so this tap lands on a row whose position is unknown.
        grid.getAdapter().notifyDataSetChanged();
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View panel = wizard.findViewById(R.id.layout_action);
        // The panel has stayed below its parent's bottom edge after 500 ms, so the tap selected
        // nothing.
        assertTrue(panel.getTop() >= ((View) panel.getParent()).getHeight());

        TemplateActivity gallery = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        TemplateCategoryAdapter adapter = openGallery(gallery);
        adapter.getOnCategoryClick().invoke(category(adapter, "Free"), false, gallery.findViewById(R.id.recyclerView));
        ListCategoryTemplateActivity screen = Robolectric.buildActivity(ListCategoryTemplateActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        RecyclerView templates = laidOutGrid(screen, 2);
        // The same pending update on the category screen's grid; the tap must start no activity.
        templates.getAdapter().notifyDataSetChanged();
        templates.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void wizardLeftWhileItsTemplatesLoadTakesItsLoadingDialogAlong() {
        // The controller is kept so that the activity can be taken through pause, stop and
        // destroy.
        ActivityController<LogoWizardActivity> controller = Robolectric.buildActivity(LogoWizardActivity.class).setup().visible();
        wizardAtTemplates(controller.get());
        // The latest dialog is the loading dialog shown while the templates step's load is still
        // pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the wizard mid-load must dismiss its dialog as well.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    private static MainLogo sticker(String resID) {
        // Gson reads leniently, so the single-quoted names and values parse into a MainLogo with
        // only these three fields set.
        return new Gson().fromJson("{resID: '" + resID + "', primaryColor: '#D32F2F', secondaryColor: '#212121'}", MainLogo.class);
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wizardSkipsAnUnreadableStickerFitsAWideOneAndTheEditorRefusesATemplateWithAnUnreadableLogo() throws Exception {
        // the template pack replaces the two sport stickers: a wide one and one that is no image
        File packs = temp.newFolder();
        // The wizard reads stickers from <pack dir>/asset_template/assets/wizard/sticker when the
        // system property below names that dir; these two files replace the two sport stickers.
        File stickers = new File(packs, "asset_template/assets/wizard/sticker");
        assertTrue(stickers.mkdirs());
        // NATIVE graphics mode gives real pixels, so the 200×50 bitmap compresses to a valid PNG,
        // four times wider than tall.
        Bitmap wide = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(stickers, "sport_circle.png"))) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Plain text under a .png name, which cannot be decoded as an image.
        Files.write(new File(stickers, "sport_square.png").toPath(), "no image".getBytes());
        System.setProperty("logomaker.assetpacks.dir", packs.getPath());
        try {
            LogoWizardActivity wizard = wizardAtTemplates(wizard());
            // The unreadable sticker is left out, so the grid holds one template instead of two.
            laidOutGrid(wizard, 1).getChildAt(0).performClick();
            wizard.findViewById(R.id.tvEditAndSave).performClick();
            SimpleLogoTemplate template = (SimpleLogoTemplate) shadowOf(wizard).getNextStartedActivity().getSerializableExtra("key_template");
            // In the 3×3 matrix, index 0 is the x scale and index 2 the x translation. The wide
            // logo's left edge must be at least 9.9 and its right edge, translation + 200 × scale,
            // at most 246.1; the 0.1 margins absorb float rounding.
            float[] logo = template.mainLogoMatrix;
            assertTrue(logo[2] >= 9.9f && logo[2] + 200 * logo[0] <= 246.1f);

            // The template is given a boundary sticker with an identity matrix, and its main logo
            // is swapped for the unreadable file before it is sent to the editor directly.
            template.havingBoundary = true;
            template.stickerBoundary = sticker("wizard/sticker/boundary_ring.png");
            template.boundaryMatrix = new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};
            template.mainLogo = sticker("wizard/sticker/sport_square.png");
            Intent editor = new Intent(wizard, LogoDesignActivity.class).putExtra("key_template", template);
            LogoDesignActivity design = Robolectric.buildActivity(LogoDesignActivity.class, editor).setup().visible().get();
            String failed = design.getString(R.string.open_template_failed);
            // The editor reports open_template_failed and leaves the canvas empty: one unreadable
            // logo stops the whole template from loading.
            idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(((StickerView) design.findViewById(R.id.stickerView)).getStickers().isEmpty());
        } finally {
            // Cleared in finally so that later tests read the normal assets even if an assertion
            // above fails.
            System.clearProperty("logomaker.assetpacks.dir");
        }
    }

    @Test
    public void gameCategoryScreenKeepsOneDialogAndItsSidePaddingWhenShownAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListCategoryTemplateActivity.class)
                .putExtra("template_category", new CloudTemplateCategory("eSports", 9, null, false));
        ActivityController<ListCategoryTemplateActivity> controller = Robolectric.buildActivity(ListCategoryTemplateActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = controller.get().findViewById(R.id.recyclerView);
        // 30 px system-bar insets on the left and right.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(30, 0, 30, 0)).build();
        ViewCompat.dispatchApplyWindowInsets(grid, insets);
        int once = grid.getPaddingLeft();
        // Dispatching the same insets a second time must leave the padding unchanged; adding 30 px
        // each time would grow it on every dispatch.
        ViewCompat.dispatchApplyWindowInsets(grid, insets);
        assertEquals(once, grid.getPaddingLeft());

        // recreate() destroys the activity and builds a new one from its saved state, which
        // restores any fragments it had.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int dialogs = 0;
        // The GameCategoryDialog lives in a TemplateListFragment's child fragment manager.
        // Counting exactly one checks that the restored dialog is not shown a second time.
        for (Fragment list : controller.get().getSupportFragmentManager().getFragments()) {
            if (!(list instanceof TemplateListFragment)) continue;
            for (Fragment child : list.getChildFragmentManager().getFragments()) {
                if (child instanceof GameCategoryDialog) dialogs++;
            }
        }
        assertEquals(1, dialogs);
    }

    /** Runs the main looper a task at a time until the dialog after the downloading one shows, and returns it. */
    private static Dialog unzippingDialog(int shownBefore) {
        // Tasks run one at a time so the loop stops while the second new dialog (the unzipping
        // one, after the downloading one) is still showing. A full idle would run on past the task
        // that dismisses it. The loop gives up after 100 tasks and returns whatever dialog is
        // latest.
        for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() < shownBefore + 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void searchShowsTheUnzippingDialogUntilACloudResultOpens() throws Exception {
        TemplateActivity gallery = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        openGallery(gallery);
        gallery.findViewById(R.id.btnSearch).performClick();
        SearchTemplateActivity search = Robolectric.buildActivity(SearchTemplateActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().visible().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("modern");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        // The count of dialogs taken just before the tap, so only the dialogs this tap adds are
        // counted.
        int shown = ShadowDialog.getShownDialogs().size();
        results.getChildAt(0).performClick();
        Dialog unzipping = unzippingDialog(shown);
        assertTrue(unzipping.isShowing());
        // Once the download finishes and the editor starts, the unzipping dialog must be gone.
        idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertFalse(unzipping.isShowing());
    }
}
