/*
 * Robolectric test of MockupPreviewActivity under a plain Application. It writes a red 100×100 PNG
 * into the files directory and opens the activity with that path in key_image_path. It lays out
 * the mockup list by hand and checks that there is one item per logo config and that the first
 * item shows a 100 px wide bitmap. Finally it taps Save, idles the main looper so the
 * SaveMockupDialogFragment can be found by its tag, and taps remove-watermark, which must start
 * ProPurchaseActivity.
 */
package com.solvenor.logomaker.ui.logo_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.widget.SaveMockupDialogFragment;
import com.solvenor.three.logomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Mockups: each scene shows the logo; "remove watermark" opens the paywall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockupPreviewActivityTest {

    @Test
    public void drawsTheLogoOnTheMockupsAndRemoveWatermarkOpensThePaywall() throws IOException {
        File logo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.png");
        // A solid 100×100 image gives a known width to compare against. PNG is lossless, so the
        // quality argument of 100 is ignored.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(logo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MockupPreviewActivity activity = Robolectric.buildActivity(MockupPreviewActivity.class,
                new Intent().putExtra("key_image_path", logo.getAbsolutePath())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMockup);
        // A 4000 px tall, 1080 px wide box lets the list lay out its first item, so getChildAt(0)
        // exists below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals(LogoConfig.Companion.loadLogoConfigs(activity).size(), list.getAdapter().getItemCount());
        Bitmap mockup = ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.logoMockup)).getDrawable()).getBitmap();
        // The bitmap in logoMockup has the saved PNG's width of 100 px.
        assertEquals(100, mockup.getWidth());

        list.getChildAt(0).findViewById(R.id.btnSave).performClick();
        // Runs any pending fragment transaction, so the dialog is attached and findable under the
        // tag made from its class's simple name.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SaveMockupDialogFragment.class.getSimpleName());
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.btn_remove_watermark).performClick();

        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProPurchaseActivity.class.getName(), paywall.getComponent().getClassName());
    }
}
