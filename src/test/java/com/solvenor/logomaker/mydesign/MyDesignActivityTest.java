/*
 * Writes design folders, each with a small preview.png, under the loader's designFile directory.
 * It then opens MyDesignActivity with delete allowed and lays out its list so rows exist to tap. A
 * tap must finish the screen with the folder's absolute path as its result, and delete from the
 * long-press menu must remove the folder from disk. A last check covers premium drafts in
 * AppPreferences, which must be removed by whole name only.
 */
package com.solvenor.logomaker.mydesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.three.logomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** My designs: the saved design folders are listed, one opens by tap, one is deleted from the long-press menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDesignActivityTest {

    /**
     * Builds root/designFile/<name>, creating each level if needed, and gives it an 8×8 PNG
     * preview. It returns the folder so tests can compare its path or check that it is gone.
     */
    private File saveDesign(String name) throws IOException {
        AssetTemplateLoader loader = AssetTemplateLoader.getInstance(RuntimeEnvironment.getApplication());
        File folder = loader.getOrCreateDir(loader.getOrCreateDir(loader.getRootDir(), "designFile"), name);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "preview.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return folder;
    }

    private RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without measure and layout the list has no child views to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void tappingASavedDesignReturnsItsFolder() throws IOException {
        File shop = saveDesign("Shop");
        ActivityController<MyDesignActivity> controller = Robolectric.buildActivity(MyDesignActivity.class,
                new Intent().putExtra("key_allow_delete", true)).setup();
        RecyclerView list = list(controller.get());

        // With one saved design, the empty-state message stays hidden.
        assertEquals(View.GONE, controller.get().findViewById(R.id.layout_message).getVisibility());
        list.getChildAt(0).performClick();

        // The tap both sets the result and finishes the screen.
        assertTrue(controller.get().isFinishing());
        Intent result = shadowOf(controller.get()).getResultIntent();
        assertEquals(shop.getAbsolutePath(), result.getStringExtra("key_folder_path"));
    }

    @Test
    public void deletingFromTheLongPressMenuRemovesTheFolder() throws IOException {
        File cafe = saveDesign("Cafe");
        MyDesignActivity activity = Robolectric.buildActivity(MyDesignActivity.class,
                new Intent().putExtra("key_allow_delete", true)).setup().get();
        RecyclerView list = list(activity);
        // The row order is not fixed here, so the Cafe row is found by its label before the long
        // press.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((android.widget.TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().equals("Cafe")) {
                list.getChildAt(i).performLongClick();
            }
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        // Deletion completes through the main looper, so the folder is checked only after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cafe.exists());
    }

    @Test
    public void removingAPremiumDraftLeavesTheDraftsWhoseNamesItBegins() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.addPremiumDraft("Logo 1");
        prefs.addPremiumDraft("Logo 12");

        // Logo 1 is a prefix of Logo 12, so removal must match the whole name and leave Logo 12 in
        // place.
        prefs.removePremiumDraft("Logo 1");

        assertFalse(prefs.containsPremiumDraft("Logo 1"));
        assertTrue(prefs.containsPremiumDraft("Logo 12"));
    }
}
