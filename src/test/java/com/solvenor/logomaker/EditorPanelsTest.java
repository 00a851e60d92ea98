/*
 * Exercises each tool panel of the logo editor through LogoDesignActivity in Robolectric, and
 * checks the change the panel makes to the chosen sticker or the canvas background. Each test
 * opens a fresh editor and adds a sticker by answering the activity the tool starts for a result.
 * It then reads the open panel from the frame_tools_expand container and taps tabs, list rows or
 * seek bars. After each interaction the main looper is idled, so posted UI work has run before the
 * assertions. RxJava's IO scheduler is swapped for a trampoline in each test and restored
 * afterwards.
 */
package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageActivity;
import com.google.android.material.tabs.TabLayout;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.fragment.ArtEditorFragment;
import com.solvenor.logomaker.fragment.BackgroundEditFragment;
import com.solvenor.logomaker.fragment.EffectEditorFragment;
import com.solvenor.logomaker.fragment.PaletteFragment;
import com.solvenor.logomaker.fragment.TextEditFragment;
import com.solvenor.logomaker.helper.NumberHelper;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.widget.PaletteShowView;
import com.solvenor.logomaker.widget.UnlockTipDialog;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.StyleOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Each editor panel, driven through LogoDesignActivity, changes the selected sticker or the background. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    private ActivityController<LogoDesignActivity> controller;
    private LogoDesignActivity activity;
    private StickerView stickerView;

    @Before
    public void openEditor() {
        // Work scheduled on the IO scheduler now runs at once on the calling thread, so its
        // results are in place when the call returns. resetRx undoes this after each test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // setup() takes the activity through create, start and resume, so its views can be found
        // right away.
        controller = Robolectric.buildActivity(LogoDesignActivity.class).setup();
        activity = controller.get();
        stickerView = activity.findViewById(R.id.stickerView);
    }

    @Test
    public void textPanelCurveBarBendsTheSelectedText() {
        TextSticker text = addText("Logo");
        Fragment panel = panel();
        assertTrue(panel instanceof TextEditFragment);
        // Tab 6 of the text editor menu shows the view that holds the curve bar.
        selectTab(panel, R.id.layout_text_editor_menu, 6);
        SeekBar curve = panel.requireView().findViewById(R.id.layout_text_curve).findViewById(R.id.seekbarCurve);
        // After one step to the right, the assertions expect the bar past 50, the text curved and
        // letter spacing still 0. The curve tab therefore changes only the curvature.
        drag(curve);
        assertTrue(curve.getProgress() > 50);
        assertTrue(text.getCurvature() > 0f);
        assertEquals(0f, text.getLetterSpacing(), 0f);
    }

    @Test
    public void textPanelArrowMovesTheSelectedText() {
        TextSticker text = addText("Logo");
        // Compares the on-screen centre before and after, so any leftward move passes.
        float x = text.getMappedCenterPoint().x;
        panel().requireView().findViewById(R.id.imgMoveLeft).performClick();
        assertTrue(text.getMappedCenterPoint().x < x);
    }

    @Test
    public void textPanelClosesAfterTheEditorIsRecreated() {
        addText("Logo");
        // recreate() destroys and rebuilds the activity as a configuration change does. The field
        // must point at the new instance, because the old one is destroyed.
        activity = controller.recreate().get();
        idle();
        Fragment panel = panel();
        // The text panel survives the rebuild, and its close button must still work against the
        // new activity without finishing it.
        assertTrue(panel instanceof TextEditFragment);
        panel.requireView().findViewById(R.id.btnClosePanel).performClick();
        idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void artPanelSwatchTintsTheSelectedArt() throws Exception {
        DrawableSticker art = addArt();
        Fragment panel = panel();
        assertTrue(panel instanceof ArtEditorFragment);
        selectTab(panel, R.id.layout_art_editor_menu, 1);
        // Row 0 is "no colour"; the presets follow (black, white, red, ...).
        click(panel.requireView().findViewById(R.id.fragmentArtColor).findViewById(R.id.rvSolidColorPicker), 3);
        // The colour filter is read back as an int colour, so the red row must set exactly
        // Color.RED.
        assertEquals(Color.RED, art.getColorFilter());
    }

    @Test
    public void lockedTextureOpensThePaywallThenTheAdOfferEndsInItsError() throws Exception {
        DrawableSticker art = addArt();
        Fragment panel = panel();
        selectTab(panel, R.id.layout_art_editor_menu, 1);
        RecyclerView textures = panel.requireView().findViewById(R.id.fragmentArtColor).findViewById(R.id.recyclerTexture);
        // Items 0..3 are free; a free user meets the lock at index 4.
        click(textures, 4);
        // Tapping the locked texture starts the purchase screen for a result, so its intent comes
        // from the shadow's started-for-result queue.
        Intent paywall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProPurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        // Cancelling the purchase is what brings up the ad offer dialog.
        shadowOf(activity).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the offer's positive button, the newest dialog must be a different one that
        // carries the ads error message.
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotSame(offer, error);
        assertEquals(activity.getString(R.string.error_ads_message),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The art gets no texture path, because the texture was never unlocked.
        assertNull(art.getColorTexturePath());
    }

    @Test
    public void offlineTextureMessageClosesOnlyItself() throws Exception {
        // A null active network makes the connectivity check see no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        addArt();
        Fragment panel = panel();
        selectTab(panel, R.id.layout_art_editor_menu, 1);
        // a free texture that is not downloaded yet
        click(panel.requireView().findViewById(R.id.fragmentArtColor).findViewById(R.id.recyclerTexture), 0);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_internet_access),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button closes only the message dialog; the editor stays open.
        assertFalse(message.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unlockTipShowsAgainAfterItIsClosed() {
        // The same UnlockTipDialog instance is shown, closed with its own button, then shown
        // again, so show() must work a second time.
        UnlockTipDialog tip = UnlockTipDialog.create(activity).setMessage("Watch an ad to unlock");
        tip.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        idle();
        tip.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backgroundPanelShapeStripSetsTheShape() {
        activity.onBackgroundToolClicked();
        idle();
        Fragment panel = panel();
        assertTrue(panel instanceof BackgroundEditFragment);
        // Row 4 of the shape strip must set the CIRCLE shape.
        click(panel.requireView().findViewById(R.id.rvShape), 4);
        assertEquals(StyleOptions.BackgroundShape.CIRCLE, stickerView.getBgShape());
    }

    @Test
    public void backgroundPanelImageTabStartsTheCropper() {
        activity.onBackgroundToolClicked();
        idle();
        selectTab(panel(), R.id.layout_background_editor_menu, 4);
        // The image tab starts the cropper for a result.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // declared in the manifest, so Android can start it
        assertEquals(CropImageActivity.class.getName(), activity.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        // Builds the cropper with the exact intent the editor sent, so the options it carries are
        // the ones under test.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // gallery only: the cropper asks for an image at once
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(cropper).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void backgroundOpacityDraggedBelowTenAppliesTen() {
        activity.onBackgroundToolClicked();
        idle();
        SeekBar opacity = panel().requireView().findViewById(R.id.seekbar);
        // Starts the bar at 10, so one step down crosses below the floor.
        opacity.setProgress(10);
        // one key step takes it to 9, which the bar raises to 10
        opacity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        idle();
        assertEquals(10, opacity.getProgress());
        // The background alpha is the value percentToByte gives for 10 percent, not for 9.
        assertEquals(NumberHelper.INSTANCE.percentToByte(10), stickerView.getBgAlpha());
    }

    @Test
    public void effectPanelPicksAndRemovesAnEffect() throws Exception {
        activity.onEffectToolClicked();
        idle();
        Fragment panel = panel();
        assertTrue(panel instanceof EffectEditorFragment);
        RecyclerView effects = panel.requireView().findViewById(R.id.recyclerView);
        // Effects load in the background. This waits up to 100 tries of 20 ms of real time, about
        // 2 seconds, idling the looper each time, until the adapter has rows.
        for (int i = 0; i < 100 && (effects.getAdapter() == null || effects.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        click(effects, 0);
        assertTrue(stickerView.hasBackgroundEffect());
        // Row 0 maps to the first effect file.
        assertEquals("effect_01.png", stickerView.getBackgroundEffectPath());
        // Cancel removes the effect from the canvas entirely.
        panel.requireView().findViewById(R.id.imageCancel).performClick();
        assertFalse(stickerView.hasBackgroundEffect());
    }

    @Test
    public void palettePanelRecoloursAndResets() {
        TextSticker text = addText("Logo");
        // Records the colours before any palette is applied, so the reset can be checked against
        // them.
        int textColour = text.getTextColor();
        int bgColour = stickerView.getBgColor();
        activity.onPaletteToolClicked();
        idle();
        Fragment panel = panel();
        assertTrue(panel instanceof PaletteFragment);
        RecyclerView palettes = panel.requireView().findViewById(R.id.rv_palette);
        // Row 1 applies the first preset, index 0 of presets(); row 0 is the reset row.
        click(palettes, 1);
        PaletteShowView.PaletteColors first = PaletteShowView.PaletteColors.Companion.presets().get(0);
        assertEquals(first.getBackgroundColor(), stickerView.getBgColor());
        // The text may take any one of the preset's art, text or subtext colours, so the check
        // only requires one of the three.
        assertTrue(Arrays.asList(first.getArtColor(), first.getTextColor(), first.getSubTextColor()).contains(text.getTextColor()));
        // Row 0 restores the colours the text and background had before.
        click(palettes, 0);
        assertEquals(textColour, text.getTextColor());
        assertEquals(bgColour, stickerView.getBgColor());
    }

    @Test
    public void paletteResetBringsBackTheArtColourLevel() throws Exception {
        DrawableSticker art = addArt();
        // as a design loads it: tinted by a colour level, an old solid colour left off
        art.setColorFilter(Color.GREEN);
        art.setColorFilterOn(false);
        // The colour level and filter are set directly on the sticker, without going through a
        // panel.
        art.setColorLevel(Color.BLUE);
        activity.onPaletteToolClicked();
        idle();
        RecyclerView palettes = panel().requireView().findViewById(R.id.rv_palette);
        click(palettes, 1);
        // Picking a palette adds a colour filter to the art.
        assertTrue(art.hasColorFilter());
        click(palettes, 0);
        // The reset removes the filter but keeps the colour level, which must still be BLUE.
        assertFalse(art.hasColorFilter());
        assertTrue(art.hasColorLevel());
        assertEquals(Color.BLUE, art.getColorLevel());
    }

    private DrawableSticker addArt() throws Exception {
        // An 8 by 8 PNG in the cache directory is enough for the art picker's result.
        File png = new File(activity.getCacheDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onArtToolClicked();
        // Answers the art picker with the file path under KEY_ART_PATH; the new sticker becomes
        // the current one.
        returnResult(new Intent().putExtra("KEY_ART_PATH", png.getPath()));
        return (DrawableSticker) stickerView.getCurrentSticker();
    }

    private TextSticker addText(String text) {
        activity.onTextToolClicked();
        // The text tool starts an input activity, and its answer under key_text creates the
        // sticker.
        returnResult(new Intent().putExtra("key_text", text));
        return (TextSticker) stickerView.getCurrentSticker();
    }

    private void returnResult(Intent data) {
        // The caller's last action must have started an activity for a result. Otherwise the queue
        // is empty and reading .intent throws a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with the given data reaches the editor as if the started screen had answered.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    private Fragment panel() {
        // The tool panel always lives in frame_tools_expand, so this returns whichever panel is
        // open, or null when none is.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand);
    }

    private void selectTab(Fragment panel, int tabLayoutId, int index) {
        TabLayout tabs = panel.requireView().findViewById(tabLayoutId);
        // getTabAt returns null for an index past the last tab, which makes the select call fail.
        tabs.getTabAt(index).select();
        idle();
    }

    /** One key press moves the bar as a user would (fromUser). */
    private void drag(SeekBar bar) {
        // Moves the bar one key increment to the right through the SeekBar's own key handling.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
    }

    private void click(RecyclerView list, int position) {
        // scrollToPosition only requests a scroll. The explicit measure and layout at 1080 by 400
        // make the list create rows, so findViewHolderForAdapterPosition finds the row without a
        // real frame.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View swatch = item.findViewById(R.id.colorImage);
        View palette = item.findViewById(R.id.palette_show_view);
        // A swatch or palette view inside a row carries its own click listener, so it is clicked
        // first. The row itself is clicked only when neither view exists or the palette view is
        // hidden.
        if (swatch != null) swatch.performClick();
        else if (palette != null && palette.getVisibility() == View.VISIBLE) palette.performClick();
        else item.performClick();
        idle();
    }

    @After
    public void resetRx() {
        // Restores RxJava's default schedulers so the trampoline does not leak into later tests.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now.
        ShadowLooper.idleMainLooper();
    }
}
