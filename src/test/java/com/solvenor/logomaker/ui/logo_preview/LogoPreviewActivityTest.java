/*
 * Robolectric tests of LogoPreviewActivity, run with native graphics on a 400×900 dp screen, that
 * reach the preview in two ways. exportFromTheEditor drives LogoDesignActivity through the text
 * tool, the Save menu and the save dialog, then launches the preview with the very intent the
 * editor started. openFromMyLogos writes a file with MyLogosTest.export and passes only its path.
 * Before every test, MyLogosTest.Media is registered under the MediaStore authority. Each test
 * then checks what the preview shows, the intents it starts or the dialogs it opens.
 */
package com.solvenor.logomaker.ui.logo_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.ratemodule.RateDialog;
import com.solvenor.logomaker.MainMenuActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.mydesign.MyLogosTest;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.three.logomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The logo preview (J10), opened by the editor's export or with a logo from My logos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class LogoPreviewActivityTest {

    @Before
    public void installMediaStore() {
        // Runs before each test so that MediaStore queries and inserts made during the test reach
        // MyLogosTest.Media under MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MyLogosTest.Media.class, MediaStore.AUTHORITY);
    }

    /** Exports a one-word logo from the editor at 512 px; returns the preview the export opened. */
    private static LogoPreviewActivity exportFromTheEditor() {
        LogoDesignActivity editor = Robolectric.buildActivity(LogoDesignActivity.class).setup().get();
        // Opening the text tool starts an activity for result. The next statement answers that
        // request with RESULT_OK and key_text "Logo", as if the text screen had returned it.
        editor.onTextToolClicked();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_text", "Logo"));
        // Runs the main-thread work posted so far, so the text result is applied before Save is
        // clicked.
        ShadowLooper.idleMainLooper();
        shadowOf(editor).clickMenuItem(R.id.itemSave);
        // Lets the save dialog appear, so that getLatestDialog on the next line finds it.
        ShadowLooper.idleMainLooper();
        // a 400 px wide screen exports at 512 px without asking for a size
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveImage).performClick();
        // Polls up to 6000 rounds with a 10 ms sleep each, about 60 s of sleeping in all, since
        // the export may complete on another thread. Each round idles the main looper and takes
        // the next started intent. getNextStartedActivity removes that intent from the queue, so
        // intents for other activities are dropped and the loop keeps going.
        for (int i = 0; i < 6000; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null && LogoPreviewActivity.class.getName().equals(next.getComponent().getClassName())) {
                // Reusing the editor's intent keeps its data and extras. The first test compares
                // the mockup intent's data against this intent.
                return Robolectric.buildActivity(LogoPreviewActivity.class, next).setup().get();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the export opened no preview");
    }

    /**
     * Skips the editor entirely: the intent built here carries only key_image_path and no data
     * Uri.
     */
    private static LogoPreviewActivity openFromMyLogos() {
        File logo = MyLogosTest.export("logo.png");
        return Robolectric.buildActivity(LogoPreviewActivity.class,
                new Intent().putExtra("key_image_path", logo.getPath())).setup().get();
    }

    @Test
    public void showsTheExportedLogoOverTheCheckerboardAndOpensAMockup() {
        LogoPreviewActivity preview = exportFromTheEditor();

        // 512 is the export width for a 400 px wide screen, as noted in exportFromTheEditor.
        assertEquals(512, ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.logoBitmap)).getDrawable()).getBitmap().getWidth());
        assertNotNull(((ImageView) preview.findViewById(R.id.imageTransparentGrid)).getDrawable());
        RecyclerView strip = preview.findViewById(R.id.rvMockup);
        // Measuring and laying out by hand at 1080×300 px gives the strip bounds, so it binds item
        // views. Scrolling to position 1 before layout puts that item on screen, so
        // findViewHolderForAdapterPosition(1) returns a holder.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.scrollToPosition(1);
        strip.layout(0, 0, 1080, 300);
        // The strip holds one item per config from LogoConfig.Companion.loadLogoConfigs.
        assertEquals(LogoConfig.Companion.loadLogoConfigs(preview).size(), strip.getAdapter().getItemCount());
        View second = strip.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(((ImageView) second.findViewById(R.id.logoMockup)).getDrawable());
        second.performClick();

        // The click must start MockupPreviewActivity with the preview's data Uri and the clicked
        // position as key_mockup_position. The -1 default makes a missing extra fail the
        // assertion.
        Intent mockup = shadowOf(preview).getNextStartedActivity();
        assertEquals(MockupPreviewActivity.class.getName(), mockup.getComponent().getClassName());
        assertEquals(preview.getIntent().getData(), mockup.getData());
        assertEquals(1, mockup.getIntExtra("key_mockup_position", -1));
    }

    @Test
    public void shareSendsTheLogoThroughTheFileProvider() throws Exception {
        LogoPreviewActivity preview = openFromMyLogos();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(preview.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(preview.getPackageManager()).addIntentFilterForActivity(mail, send);

        preview.findViewById(R.id.btnShare).performClick();

        // The chooser wraps the send intent in EXTRA_INTENT. Its EXTRA_STREAM must be a content
        // Uri under the app's provider authority, with a path ending in the file's place under
        // Pictures/LogoMaker.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.solvenor.three.logomaker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Pictures/LogoMaker/logo.png"));
    }

    @Test
    public void homeReturnsToTheMainMenu() {
        LogoPreviewActivity preview = exportFromTheEditor();

        preview.findViewById(R.id.btnHome).performClick();

        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), home.getComponent().getClassName());
        // Masking isolates the CLEAR_TASK bit, so other flags may be set alongside it without
        // failing the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void asksForARatingUntilTheUserRates() {
        // The first preview opened while the app is not rated must show a RateDialog.
        openFromMyLogos();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());

        ((RatingBar) rate.findViewById(R.id.lbRatingBar)).setRating(5);
        rate.findViewById(R.id.lbRateSubmit).performClick();

        assertTrue(AppPreferences.getInstance(rate.getContext()).isRated());
        // A preview opened after rating shows no new dialog, so the latest dialog is still the
        // first one.
        openFromMyLogos();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }
}
