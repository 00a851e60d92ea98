/*
 * Replaces the MediaStore provider with an in-memory one that turns each insert into a file under
 * external storage. The app's real ImageSaver can then export PNGs that the My logos screen lists.
 * Each test exports logos, opens the screen from the main menu card, waits for loading to finish
 * and lays out the list. The tests check newest-first order and the preview intent, the two-step
 * delete confirmation, and a tap on a row being removed. They also cover a delete refused with
 * SecurityException, and that the query cursor is closed when the row is already gone.
 */
package com.solvenor.logomaker.mydesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.MainMenuActivity;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.logomaker.utils.ImageSaver;
import com.solvenor.three.logomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/** My logos (J9): the main menu's card lists the exported PNGs, opens one in the preview, deletes one. */
@RunWith(RobolectricTestRunner.class)
public class MyLogosTest {

    /** The device's MediaStore as the app uses it: a row per inserted image, its file under Pictures/. */
    public static class Media extends ContentProvider {
        /**
         * Rows are keyed by id in insertion order, and ids start at 1, so the first export is row
         * 1.
         */
        private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
        /**
         * The last cursor handed out, kept so a test can check that the app closed it.
         */
        Cursor lastQuery;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // RELATIVE_PATH and DISPLAY_NAME give the file; for example, Pictures/LogoMaker and
            // logo_1.png give Pictures/LogoMaker/logo_1.png under external storage. Only the
            // parent directories are made here; the bytes arrive through openFile.
            File file = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            // With two rows already stored, the next id is 3.
            long id = rows.size() + 1;
            ContentValues row = new ContentValues(values);
            row.put(MediaColumns._ID, id);
            // DATA records the real file path and BUCKET_DISPLAY_NAME its folder name (LogoMaker
            // in the example above), which openFile, delete and queries read back.
            row.put(MediaColumns.DATA, file.getPath());
            row.put(MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            rows.put(id, row);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's DATA path in the requested mode; mode "w" includes create, so the
            // first write makes the file.
            File file = new File(rows.get(ContentUris.parseId(uri)).getAsString(MediaColumns.DATA));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        /** Selections of the form "column = ?". */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the requested columns are copied, in projection order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows.values()) {
                // The column is the selection text before its first space, so "_data = ?" compares
                // _data with args[0]. The sort order is ignored and rows come back in insertion
                // order.
                if (args[0].equals(row.getAsString(selection.substring(0, selection.indexOf(' '))))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
            }
            return lastQuery = cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns 1 only when the row existed and its file was deleted; an unknown id gives 0.
            ContentValues row = rows.remove(ContentUris.parseId(uri));
            return row != null && new File(row.getAsString(MediaColumns.DATA)).delete() ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A MediaStore whose rows this app may not delete (no consent screen on offer). */
    public static class Locked extends Media {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Thrown on every delete, so the app's handling of a refused delete is exercised.
            throw new SecurityException("not the owner");
        }
    }

    private Media media;

    @Before
    public void installMediaStore() {
        // Registers a fresh provider under the MediaStore authority before each test and keeps a
        // reference so lastQuery can be read.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Exports a PNG the way the editor's ImageSaveTask does; returns its file. */
    public static File export(String name) {
        // The last argument names the folder under Pictures. The path returned below must match
        // the one insert builds from RELATIVE_PATH and DISPLAY_NAME.
        ImageSaver.INSTANCE.saveBitmap(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), name, "LogoMaker");
        return new File(Environment.getExternalStorageDirectory(), "Pictures/LogoMaker/" + name);
    }

    private static RecyclerView openFromTheMainMenu() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The card only starts MyDesignImageActivity, so the test builds that activity itself from
        // the started intent.
        menu.findViewById(R.id.cardMyLogo).performClick();
        MyDesignImageActivity myLogos = Robolectric.buildActivity(MyDesignImageActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // Loading runs off the main thread and posts back, so the loop idles the main looper and
        // sleeps in 10 ms steps until the progress bar leaves VISIBLE. It gives up after 3000
        // passes, about 30 seconds.
        for (int i = 0; i < 3000 && myLogos.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        RecyclerView list = myLogos.findViewById(R.id.recyclerView);
        // Laid out so the rows exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheExportedLogosNewestFirstAndOpensOneInThePreview() {
        export("logo_1.png");
        // Exported second, so it must be the first row.
        File newest = export("logo_2.png");
        RecyclerView list = openFromTheMainMenu();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("logo_2.png", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        list.getChildAt(0).performClick();
        Intent preview = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(LogoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the file path itself, the DATA value of its row.
        assertEquals(newest.getPath(), preview.getStringExtra("key_image_path"));
    }

    @Test
    public void deletesALogoAfterTheConfirmation() {
        File logo = export("logo_3.png");
        RecyclerView list = openFromTheMainMenu();

        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        // The menu's delete only asks for confirmation, so the file stays until btnYes is pressed.
        assertTrue(logo.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        assertFalse(logo.exists());
        // The adapter drops the row as well as the file.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static void delete(RecyclerView list, int row) {
        list.getChildAt(row).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
    }

    @Test
    public void aTapOnTheRowBeingRemovedIsIgnored() {
        export("logo_4.png");
        export("logo_5.png");
        RecyclerView list = openFromTheMainMenu();

        delete(list, 0);
        // There has been no relayout since the delete, so child 0 is still the removed row's view,
        // and a tap on it must be ignored.
        list.getChildAt(0).performClick();

        // One of the two logos is left.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aLogoThatCannotBeDeletedStaysListed() {
        // Replaces the provider installed before the test, so this export and listing go through
        // Locked.
        Robolectric.setupContentProvider(Locked.class, MediaStore.AUTHORITY);
        File locked = export("logo_6.png");
        RecyclerView list = openFromTheMainMenu();

        delete(list, 0);

        assertTrue(locked.exists());
        // The SecurityException is caught, and both the file and the row stay.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aLogoAlreadyGoneFromTheMediaStoreClosesItsQuery() {
        export("logo_7.png");
        RecyclerView list = openFromTheMainMenu();
        // Id 1 is the row of the only export; deleting it outside the list removes the row and its
        // file.
        RuntimeEnvironment.getApplication().getContentResolver()
                .delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), null, null);

        // The app's lookup for that row now finds nothing.
        delete(list, 0);

        // Read from the provider set up before the test: the last cursor handed out, empty here,
        // must still have been closed.
        assertTrue(media.lastQuery.isClosed());
    }
}
