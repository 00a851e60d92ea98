/*
 * Drives each picker activity under Robolectric the way the editor launches it, taps its rows or
 * controls, and checks what it leaves behind: the result intent, the result code, a started
 * paywall intent or a cached bitmap. Every list gets an explicit 1080×1920 layout first, because a
 * RecyclerView creates no child views until it is laid out. Asynchronous loading is finished by
 * idling the main looper, after RxJava's io scheduler has been swapped for the trampoline.
 * Purchases recorded on BillingClient and bitmaps in the BitmapCache singleton outlive a single
 * test, so both are emptied after each one. Several tests also cover list edge cases: taps while
 * an adapter is mid-update, repeated taps, reused view holders and duplicate presets.
 */
package com.solvenor.logomaker.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.solvenor.logomaker.adapter.ArtAdapter;
import com.solvenor.logomaker.adapter.ColorItem;
import com.solvenor.logomaker.adapter.GradientColorAdapter;
import com.solvenor.logomaker.adapter.TextureBackgroundAdapter;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.fragment.ArtFragment;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.BitmapCache;
import com.xiaopo.flying.sticker.StyleOptions;
import com.solvenor.three.logomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The pickers, started as their callers start them, return what those callers read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickersTest {

    @Before
    public void runIoWorkInline() {
        // The trampoline runs each task on the calling thread once the current task ends, so work
        // subscribed on io finishes inside the call that starts it. Anything posted back to the
        // main thread still waits for idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() throws Exception {
        // Restores the default schedulers so the trampoline handler set before the test does not
        // leak into other test classes.
        RxJavaPlugins.reset();
        // BitmapCache is a process-wide singleton, so a bitmap stored under a key here would
        // otherwise be seen by the next test that reads the same key.
        BitmapCache.getInstance().getBitmaps().clear();
        // the store stand-in keeps a recorded purchase for the whole run; each screen's billing reloads from it
        Field recorded = BillingClient.class.getDeclaredField("recordedPurchases");
        // The field is private and static, so it is read with a null receiver once access checks
        // are lifted. Clearing it stops a purchase such as premium_yearly_39 from unlocking rows
        // in later tests.
        recorded.setAccessible(true);
        ((Map<?, ?>) recorded.get(null)).clear();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including completions posted back from io
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Without measure and layout, getChildAt returns null. The screen-sized bounds must fit at
        // least five rows, since tests reach index 4. Calling this again after an adapter change
        // performs the pass that rebinds the visible holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void tappedSwatchComesBackAsHex() {
        // The start intent carries a colour string under KEY_COLOR, the same key the result is
        // read from.
        Activity activity = Robolectric.buildActivity(ColorPickerActivity.class,
                new Intent().putExtra("KEY_COLOR", "#0")).setup().get();
        // Child 0 is the first swatch, and its click listener sits on the img view inside the row,
        // not on the row itself.
        laidOut(activity.findViewById(R.id.recycleView)).getChildAt(0).findViewById(R.id.img).performClick();

        // The expected string is the swatch colour as eight upper-case hex digits including alpha;
        // for example, 0xFF00FF00 becomes #FF00FF00.
        String expected = String.format("#%08X", ColorPickerDialog.MATERIAL_COLORS[0]);
        assertEquals(expected, shadowOf(activity).getResultIntent().getStringExtra("KEY_COLOR"));
    }

    @Test
    public void radialGradientChosenWithSwappedColours() {
        // The picker starts on style 0 with a radius share of 0.8. The test then changes the
        // style, the radius and the colour order, while the direction must pass through unchanged.
        Intent start = new Intent()
                .putExtra("key_start_color", Color.RED).putExtra("key_end_color", Color.BLUE)
                .putExtra("key_gradient_style", 0).putExtra("key_gradient_direction", "DOWN")
                .putExtra("key_gradient_radius_percent", 0.8f);
        Activity activity = Robolectric.buildActivity(GradientPickerActivity.class, start).setup().get();
        activity.findViewById(R.id.rbRadial).performClick();
        ((android.widget.SeekBar) activity.findViewById(R.id.seekBarAngleRadial)).setProgress(50);
        // Swapping exchanges start and end, so RED then BLUE comes back as BLUE then RED.
        activity.findViewById(R.id.imgSwap).performClick();
        activity.findViewById(R.id.applyButton).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Choosing rbRadial turns the starting style 0 into 1.
        assertEquals(1, result.getIntExtra("key_gradient_style", 0));
        assertEquals(0.5f, result.getFloatExtra("key_gradient_radius_percent", 0f), 0.001f);
        assertEquals(Color.BLUE, result.getIntExtra("key_start_color", 0));
        assertEquals(Color.RED, result.getIntExtra("key_end_color", 0));
        assertEquals("DOWN", result.getStringExtra("key_gradient_direction"));
    }

    @Test
    public void tappedPixelColourComesBack() {
        // Left half red, right half blue.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        // The activity takes its image from the cache under this key rather than from the intent,
        // so it must be stored before the activity is built.
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Activity activity = Robolectric.buildActivity(ImageColorPickerActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.imageView);
        // The 2×1 bitmap is shown in a 200×100 view, so a touch at x 150 lies in the right half:
        // 150 × 2 / 200 = 1.5 falls in pixel column 1, the blue one.
        image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 200, 100);
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event at the same point is dispatched as a tap there.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 50, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 50, 0));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Color.BLUE, shadowOf(activity).getResultIntent().getIntExtra("key_color_from_image", 0));
    }

    @Test
    public void freeBackgroundIsDownloadedAndItsPathReturned() {
        Activity activity = Robolectric.buildActivity(BackgroundPickerActivity.class).setup().get();
        // Lets the background list load and bind before it is laid out.
        idle();
        laidOut(activity.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        // Lets the posted completion of the pick run; only after that is the result set and the
        // path pointing at a non-empty file.
        idle();

        String path = shadowOf(activity).getResultIntent().getStringExtra("BACKGROUND_PATH");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(path.endsWith("background/background_01.png"));
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void lockedBackgroundOpensThePaywall() {
        Activity activity = Robolectric.buildActivity(BackgroundPickerActivity.class).setup().get();
        idle();
        // Index 4 is a locked entry, so the tap starts ProPurchaseActivity instead of answering
        // the caller.
        laidOut(activity.findViewById(R.id.recycleView)).getChildAt(4).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProPurchaseActivity.class.getName(), started.getComponent().getClassName());
        // A null result intent shows the picker set no result for this tap.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    /** The texture picker with its textures shown (it loads only when online). */
    private static Activity texturePicker() {
        // Marks the active network as having the INTERNET capability. Without it the picker's
        // online check fails and no textures load.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Activity activity = Robolectric.buildActivity(TexturePickerActivity.class).setup().get();
        // Lets the texture list load before the caller lays it out.
        idle();
        return activity;
    }

    @Test
    public void freeTextureReturnsItsPath() {
        Activity activity = texturePicker();
        // Index 1 is the second texture, hence texture_02 in the returned path.
        laidOut(activity.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        idle();

        String path = shadowOf(activity).getResultIntent().getStringExtra("TEXTURE_PATH");
        assertTrue(path.endsWith("texture/texture_02.png"));
        assertTrue(new File(path).exists());
    }

    @Test
    public void musicPackLeavesTheTexturesLocked() {
        // Records a purchase of a product other than one that unlocks textures, so row 4 must
        // still open the paywall.
        BillingClient.recordPurchaseForTest("product_3d_music");
        Activity activity = texturePicker();
        laidOut(activity.findViewById(R.id.recyclerView)).getChildAt(4).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProPurchaseActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void adForALockedTextureEndsInTheAdsLibrarysNoAd() {
        Activity activity = texturePicker();
        laidOut(activity.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        // The paywall is started for a result, and receiveResult then delivers that result back to
        // the picker as a cancel.
        Intent paywall = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no ad loaded, the ads code logs under AdsManager and the picker shows its error
        // dialog; the locked texture is still not returned.
        idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.error_ads_message), message.getText().toString());
        // Only the first log line for that tag is checked.
        assertEquals("rewarded ad: none loaded", ShadowLog.getLogsForTag("AdsManager").get(0).msg);
        assertNull(shadowOf(activity).getResultIntent());
    }

    /** The art gallery's page on show, "shapes" at the start. */
    private static ArtFragment artPage(ArtGalleryActivity activity) {
        ArtFragment page = null;
        // Keeps the last ArtFragment among the attached fragments; the assertion fails the test if
        // the gallery attached none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArtFragment) {
                page = (ArtFragment) fragment;
            }
        }
        assertNotNull(page);
        return page;
    }

    @Test
    public void artGalleryReturnsAFreeArtAndLocksTheRest() {
        ArtGalleryActivity activity = Robolectric.buildActivity(ArtGalleryActivity.class).setup().get();
        idle();
        ArtFragment page = artPage(activity);
        // The first page shown is the shapes category, which fixes the file names checked below.
        assertEquals("shapes", page.getCategoryName());
        RecyclerView arts = laidOut(page.requireView().findViewById(R.id.recyclerView));

        // Index 4 is locked and opens the paywall, while index 2 below is free.
        arts.getChildAt(4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProPurchaseActivity.class.getName(), started.getComponent().getClassName());

        arts.getChildAt(2).performClick();
        idle();
        String path = shadowOf(activity).getResultIntent().getStringExtra("KEY_ART_PATH");
        // Index 2 is the third art, hence shapes_03.png; the file exists once idle() has let the
        // pick finish.
        assertTrue(path.endsWith("art/shapes/shapes_03.png"));
        assertTrue(new File(path).exists());
    }

    @Test
    public void artBoughtOnThePaywallShowsUnlockedWhenTheGalleryIsBack() {
        ArtGalleryActivity activity = Robolectric.buildActivity(ArtGalleryActivity.class).setup().get();
        idle();
        // Opens the paywall for a locked art and keeps the intent that started it.
        laidOut(artPage(activity).requireView().findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        Intent paywall = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The purchase is recorded before the paywall activity is built, so its billing setup
        // finds it.
        BillingClient.recordPurchaseForTest("premium_yearly_39");
        Robolectric.buildActivity(ProPurchaseActivity.class, paywall).setup();
        // The result is CANCELED even though the purchase exists, so the gallery has to re-check
        // purchases on return rather than rely on the result code.
        shadowOf(activity).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        idle();

        // The page and list are looked up again and relaid out, so row 4 shows its current
        // binding.
        RecyclerView arts = laidOut(artPage(activity).requireView().findViewById(R.id.recyclerView));
        assertEquals(View.INVISIBLE, arts.getChildAt(4).findViewById(R.id.imgLock).getVisibility());
    }

    @Test
    public void photoFromCameraIsCroppedIntoTheCache() {
        // pick_method 0 makes the picker start the camera straight away.
        ArtImagePickerActivity activity = Robolectric.buildActivity(ArtImagePickerActivity.class,
                new Intent().putExtra("pick_method", 0)).setup().get();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The photo comes back as a Bitmap under "data", the extra in which an IMAGE_CAPTURE
        // result without an output file carries its thumbnail.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        View crop = activity.findViewById(R.id.cropView);
        // The crop view needs real bounds before apply can cut anything; 400×300 keeps the 40×30
        // photo's 4:3 shape.
        crop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 400, 300);
        activity.findViewById(R.id.imgApply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = BitmapCache.getInstance().getBitmaps().get("key_cropped_bitmap");
        assertNotNull(cropped);
        // The photo is green all over, so any crop of it must read green at its middle.
        assertEquals(Color.GREEN, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    @Test
    public void tapsWhileAListIsUpdatingAreDropped() {
        ArtGalleryActivity gallery = Robolectric.buildActivity(ArtGalleryActivity.class).setup().get();
        idle();
        RecyclerView arts = laidOut(artPage(gallery).requireView().findViewById(R.id.recyclerView));
        // Calling notifyDataSetChanged without a new layout leaves the bound holders at
        // NO_POSITION until the next layout pass, so a tap now has no row to resolve. Each picker
        // must drop the tap and set no result.
        arts.getAdapter().notifyDataSetChanged();
        arts.getChildAt(2).performClick();
        assertNull(shadowOf(gallery).getResultIntent());

        // Repeats the same check for the background grid.
        Activity backgrounds = Robolectric.buildActivity(BackgroundPickerActivity.class).setup().get();
        idle();
        RecyclerView grid = laidOut(backgrounds.findViewById(R.id.recycleView));
        grid.getAdapter().notifyDataSetChanged();
        grid.getChildAt(0).performClick();
        assertNull(shadowOf(backgrounds).getResultIntent());

        // Repeats the same check for the colour swatches, whose listener sits on the img view.
        Activity colours = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        RecyclerView swatches = laidOut(colours.findViewById(R.id.recycleView));
        swatches.getAdapter().notifyDataSetChanged();
        swatches.getChildAt(0).findViewById(R.id.img).performClick();
        assertNull(shadowOf(colours).getResultIntent());
    }

    @Test
    public void ratioTappedAgainBeforeTheRebindStaysSelected() {
        ArtImagePickerActivity picker = Robolectric.buildActivity(ArtImagePickerActivity.class,
                new Intent().putExtra("pick_method", 0)).setup().get();
        RecyclerView ratios = laidOut(picker.findViewById(R.id.rvRatio));
        // Ratio 0 is tapped twice before any relayout, and the second tap must not clear the
        // selection the first one made.
        ratios.getChildAt(0).performClick();
        ratios.getChildAt(0).performClick();
        // The relayout rebinds row 0, whose text colour shows whether it is selected.
        laidOut(ratios);

        TextView free = ratios.getChildAt(0).findViewById(R.id.tvRatio);
        assertEquals(picker.getColor(R.color.colorAccent), free.getCurrentTextColor());
    }

    @Test
    public void artWithoutAFileTakesItsRowsLock() {
        ArtGalleryActivity gallery = Robolectric.buildActivity(ArtGalleryActivity.class).setup().get();
        idle();
        RecyclerView arts = laidOut(artPage(gallery).requireView().findViewById(R.id.recyclerView));
        ArtAdapter adapter = (ArtAdapter) arts.getAdapter();
        // Sets six references to one Art with a null path, so the lock shown at row 4 then depends
        // on setLockEnabled alone.
        adapter.setArts(Collections.nCopies(6, new Art("shapes_01", null)));
        adapter.setLockEnabled(false);
        // Relaid out so row 4 is rebound with the new data and lock flag.
        laidOut(arts);

        assertEquals(View.INVISIBLE, arts.getChildAt(4).findViewById(R.id.imgLock).getVisibility());
    }

    @Test
    public void lockedTextureIsNotHighlightedWhenTheListReloads() {
        Activity activity = texturePicker();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<Background> textures = new ArrayList<>();
        // Builds six textures whose paths point nowhere; only their positions matter here.
        for (int i = 0; i < 6; i++) {
            textures.add(new Background("texture_0" + i, "/none/texture_0" + i));
        }
        // the editor's strip: locked from index 4 on, with a selection outline
        TextureBackgroundAdapter strip = new TextureBackgroundAdapter(false, true);
        // The activity serves as the listener, so tapping a locked row runs its usual
        // locked-texture handling.
        strip.setListener((TextureBackgroundAdapter.TextureBackgroundListener) activity);
        strip.setBackgrounds(textures);
        list.setAdapter(strip);
        laidOut(list).getChildAt(4).performClick();
        // Setting the same list again rebinds every row, and the locked row must not come back
        // outlined as the selection.
        strip.setBackgrounds(textures);
        laidOut(list);

        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.outlineSelected).getVisibility());
    }

    @Test
    public void gradientSwatchShowsOnlyItsOwnGradient() {
        ColorItem.GradientColor radial = new ColorItem.GradientColor(Color.RED, Color.BLUE, 0, 1,
                StyleOptions.GradientDirection.RIGHT, 0.8f);
        ColorItem.GradientColor linear = new ColorItem.GradientColor(Color.RED, Color.BLUE, 0, 0,
                StyleOptions.GradientDirection.RIGHT, 0.8f);
        GradientColorAdapter adapter = new GradientColorAdapter(Arrays.asList(radial, linear), null);
        // One holder is reused for both items, as recycling does, so each bind must clear whatever
        // the previous item drew.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView swatch = holder.itemView.findViewById(R.id.colorImage);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // After binding the linear item, the drawable left by the radial one must be gone.
        assertNull(swatch.getDrawable());
        adapter.bindViewHolder(holder, 0);
        // After binding the radial item again, the background left by the linear one must be gone.
        assertNull(swatch.getBackground());
    }

    @Test
    public void solidPresetsAreDistinct() {
        List<ColorItem.SolidColor> presets = ColorItem.SolidColor.Companion.createPresets();
        // A HashSet drops entries that are equal under equals and hashCode, so the two sizes match
        // only when no two presets are equal.
        assertEquals(presets.size(), new HashSet<>(presets).size());
    }
}
