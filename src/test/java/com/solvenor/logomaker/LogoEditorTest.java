/*
 * Tests the logo editor end to end in Robolectric. open() builds LogoDesignActivity from an
 * intent, and helpers add stickers by answering the activity each tool starts. The tests then
 * check the canvas, saved folders, exports and dialogs. Native graphics mode makes drawn pixels
 * real for the colour and export checks, and the qualifiers fix a 400 by 700 dp xhdpi screen.
 * Saving and loading run on background threads, so waitFor and waitForStarted poll with real
 * sleeps while idling the main looper. closeEditor finishes the activity held in the field; tests
 * that open a second editor finish the first one themselves.
 */
package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solvenor.logomaker.design.ArtImagePickerActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.design.TextInputActivity;
import com.solvenor.logomaker.model.SimpleLogoTemplate;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.logomaker.utils.BitmapCache;
import com.solvenor.logomaker.widget.PurchaseBottomSheetDialogFragment;
import com.solvenor.logomaker.widget.StickerLayerAdapter;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.BackgroundOptions;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ImageSticker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** The logo editor's jobs, each driven through LogoDesignActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class LogoEditorTest {
    /**
     * Always the most recently opened editor; open() and the template-folder test replace it.
     */
    private LogoDesignActivity activity;
    private StickerView stickerView;

    @After
    public void closeEditor() {
        // The field is null when a test, such as textInputReturnsTheTypedText, never opens the
        // editor.
        if (activity != null) {
            activity.finish();
        }
    }

    @Test
    public void opensBlankOnWhite() {
        open(new Intent());
        assertTrue(stickerView.getStickers().isEmpty());
        assertEquals(BackgroundOptions.BackgroundStyle.COLOR, stickerView.getBgStyle());
        // An empty intent gives a blank canvas with no stickers and a plain white colour
        // background.
        assertEquals(Color.WHITE, stickerView.getBgColor());
    }

    @Test
    public void opensWizardTemplate() {
        String json = "{\"havingBoundary\":false,"
                + "\"mainLogo\":{\"resID\":\"wizard/sticker/sport_circle.png\",\"primaryColor\":\"#D32F2F\",\"secondaryColor\":\"#212121\"},"
                + "\"mainLogoMatrix\":[1,0,96,0,1,40,0,0,1],\"title\":\"Sport\",\"titleSize\":40,"
                + "\"titleFont\":{\"resID\":\"ffont10.ttf\"},\"titleMatrix\":[1,0,60,0,1,150,0,0,1],"
                + "\"description\":\"Club\",\"descriptionSize\":20,\"descriptionFont\":{\"resID\":\"ffont16.ttf\"},"
                + "\"descriptionMatrix\":[1,0,60,0,1,200,0,0,1]}";
        // Gson fills the template from the JSON, so the editor receives a real object under
        // key_template.
        SimpleLogoTemplate template = new Gson().fromJson(json, SimpleLogoTemplate.class);
        open(new Intent().putExtra("key_template", template));
        // Template stickers are added after loading, so the test waits for all three: the logo
        // first, then the title, then the description.
        waitFor(() -> stickerView.getStickers().size() == 3);
        assertTrue(stickerView.getStickers().get(0) instanceof DrawableSticker);
        assertEquals("Sport", ((TextSticker) stickerView.getStickers().get(1)).getText());
        assertEquals("Club", ((TextSticker) stickerView.getStickers().get(2)).getText());
    }

    @Test
    public void savedDesignReopensWithSameLayersAndStyles() {
        open(new Intent());
        stickerView.setBgColor(Color.YELLOW);
        DrawableSticker art = addArt();
        // Each state set here must survive the saved JSON: an art that is tinted and locked, and a
        // text that is red, spaced and curved.
        art.setColorFilterOn(true);
        art.setColorFilter(Color.BLUE);
        art.setLocked(true);
        TextSticker text = addText("Hello");
        text.setTextColor(Color.RED);
        text.setLetterSpacing(0.2f);
        text.setCurvature(0.3f);
        // Copies the matrix now, because the sticker's own matrix keeps changing with the sticker.
        Matrix textMatrix = new Matrix(text.getMatrix());
        File folder = saveDesign();

        // Keeps the first editor so it can be finished at the end, since open() replaces the
        // field.
        LogoDesignActivity saver = activity;
        // key_folder_path reopens the saved folder, and the restored design is then checked layer
        // by layer.
        open(new Intent().putExtra("key_folder_path", folder.getPath()));
        waitFor(() -> stickerView.getStickers().size() == 2);
        assertEquals(Color.YELLOW, stickerView.getBgColor());
        DrawableSticker art2 = (DrawableSticker) stickerView.getStickers().get(0);
        assertEquals(art.getWidth(), art2.getWidth());
        assertEquals(art.getHeight(), art2.getHeight());
        assertTrue(art2.hasColorFilter());
        assertEquals(Color.BLUE, art2.getColorFilter());
        assertTrue(art2.isLocked());
        TextSticker text2 = (TextSticker) stickerView.getStickers().get(1);
        assertEquals("Hello", text2.getText());
        assertEquals(Color.RED, text2.getTextColor());
        assertEquals(0.2f, text2.getLetterSpacing(), 1e-4f);
        assertEquals(0.3f, text2.getCurvature(), 1e-4f);
        // Each of the nine matrix values must match within 0.01, so position, scale and rotation
        // all come back.
        assertMatrixEquals(textMatrix, text2.getMatrix());
        // The toolbar subtitle shows the folder name of the design that was opened.
        assertEquals(folder.getName(), ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle());
        saver.finish();
    }

    @Test
    public void opensTemplateFolderWithPicturesHidden() {
        open(new Intent());
        addImage();
        File folder = saveDesign();
        LogoDesignActivity saver = activity;
        // newIntent builds the intent that opens the saved folder; the picture comes back as an
        // ImageSticker.
        activity = Robolectric.buildActivity(LogoDesignActivity.class,
                LogoDesignActivity.newIntent(saver, "test", folder.getPath(), false)).setup().get();
        stickerView = activity.findViewById(R.id.stickerView);
        waitFor(() -> stickerView.getStickers().size() == 1);
        assertTrue(stickerView.getStickers().get(0) instanceof ImageSticker);
        // not free and the user is not premium: only the premium save item is offered
        shadowOf(activity).clickMenuItem(R.id.itemSavePremium);
        idle();
        // The premium save item opens the purchase sheet, which is found among the activity's
        // fragments.
        assertTrue(hasPurchaseSheet());
        saver.finish();
    }

    @Test
    public void textInputReturnsTheTypedText() {
        Activity input = Robolectric.buildActivity(TextInputActivity.class,
                new Intent().putExtra("key_text", "Old")).setup().get();
        EditText field = input.findViewById(R.id.editTextInput);
        assertEquals("Old", field.getText().toString());
        field.setText("New name");
        input.findViewById(R.id.buttonTextDone).performClick();
        // Done returns RESULT_OK with the edited text under the same key_text.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("New name", shadowOf(input).getResultIntent().getStringExtra("key_text"));
    }

    @Test
    public void editsTextThroughTextInput() {
        open(new Intent());
        TextSticker text = addText("Brand");
        // The edit button of the open text panel starts TextInputActivity for a result.
        activity.getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand).requireView()
                .findViewById(R.id.btnEdit).performClick();
        Intent started = returnResult(TextInputActivity.class, new Intent().putExtra("key_text", "Brand Co"));
        // The input screen receives the current text, and the sticker takes the text that comes
        // back.
        assertEquals("Brand", started.getStringExtra("key_text"));
        assertEquals("Brand Co", text.getText());
    }

    @Test
    public void addsTextFromTextInput() {
        open(new Intent());
        TextSticker text = addText("Brand");
        assertEquals("Brand", text.getText());
        assertEquals(1, stickerView.getStickers().size());
    }

    @Test
    public void textOutlineIsDrawnInItsOwnColour() {
        open(new Intent());
        addText("Nordlys Cafe");
        // Adding the text opens the text panel; tab 5 holds its outline section.
        View panel = activity.getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand).requireView();
        ((TabLayout) panel.findViewById(R.id.layout_text_editor_menu)).getTabAt(5).select();
        View outline = panel.findViewById(R.id.layout_sticker_outline);
        ((SeekBar) outline.findViewById(R.id.sbOutlineWidth)).setProgress(6);
        // Outline width is set to 6 before a colour is picked, so the outline is wide enough to
        // show.
        RecyclerView swatches = outline.findViewById(R.id.rvSolidColorPicker);
        // Lays the swatch list out so row 6 has a view holder to click.
        layout(swatches);
        // no "no colour" row here: black, white, red, green, blue, yellow, cyan, ...
        swatches.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.colorImage).performClick();
        idle();
        // Only pixels that are exactly cyan count, so anti-aliased edges are left out; more than
        // 1000 means a cyan outline was drawn.
        assertTrue(pixelsOf(Color.CYAN) > 1000);
    }

    @Test
    public void addsArtFromGallery() {
        open(new Intent());
        DrawableSticker art = addArt();
        // The picked art becomes the first and only sticker.
        assertSame(art, stickerView.getStickers().get(0));
    }

    @Test
    public void addsOwnImageFromPicker() {
        open(new Intent());
        ImageSticker image = addImage();
        assertSame(image, stickerView.getStickers().get(0));
    }

    @Test
    public void dragMovesTheSticker() {
        open(new Intent());
        DrawableSticker art = addArt();
        // Records the whole matrix so the translation values can be compared after the drag.
        float[] before = values(art.getMatrix());
        float x = art.getMappedCenterPoint().x, y = art.getMappedCenterPoint().y;
        // The gesture starts at the sticker's on-screen centre so it hits the sticker. A move of
        // 30 by 20 pixels must shift the translation by the same amounts, within half a pixel.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        float[] after = values(art.getMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.5f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, after[Matrix.MTRANS_Y], 0.5f);
    }

    @Test
    public void layerListSelectsLocksAndReorders() {
        open(new Intent());
        DrawableSticker art = addArt();
        TextSticker text = addText("Top");
        // The layer list's RecyclerView sits inside layerListView.
        RecyclerView list = activity.findViewById(R.id.layerListView).findViewById(R.id.recyclerView);
        // Lays the list out at 600 by 2000 so both rows have view holders.
        layout(list);
        // shown topmost first: row 0 is the text, row 1 the art
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertSame(art, stickerView.getCurrentSticker());
        // The lock icon on row 1 locks only the art.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageViewLock).performClick();
        idle();
        assertTrue(art.isLocked());
        assertFalse(text.isLocked());
        ((StickerLayerAdapter) list.getAdapter()).onItemMove(0, 1);
        // After row 0 is moved to row 1 through the adapter, the text is first in the sticker list
        // and the art second.
        assertSame(text, stickerView.getStickers().get(0));
        assertSame(art, stickerView.getStickers().get(1));
        // The lock-all checkbox locks every sticker at once.
        activity.findViewById(R.id.layerListView).findViewById(R.id.lockAllCheckBox).performClick();
        idle();
        assertTrue(text.isLocked() && art.isLocked());
    }

    @Test
    public void gridButtonTogglesTheGrid() {
        open(new Intent());
        // Reads the starting state rather than assuming it, then expects the first tap to flip it
        // and the second to restore it.
        boolean shown = stickerView.isGridShown();
        activity.findViewById(R.id.imageShowGrid).performClick();
        assertEquals(!shown, stickerView.isGridShown());
        activity.findViewById(R.id.imageShowGrid).performClick();
        assertEquals(shown, stickerView.isGridShown());
    }

    @Test
    public void emptyCanvasIsNotSaved() {
        open(new Intent());
        shadowOf(activity).clickMenuItem(R.id.itemSave);
        idle();
        // With no stickers, Save shows a toast and opens no dialog.
        assertEquals(activity.getString(R.string.lb_can_not_save_logo), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveDesignWritesTheFolder() {
        open(new Intent());
        addArt();
        addText("Saved");
        File folder = saveDesign();
        // A saved design is a folder holding a JSON file named after the folder, a preview image
        // and one PNG per art, the first being Art_0.png.
        assertTrue(new File(folder, folder.getName() + ".json").isFile());
        assertTrue(new File(folder, "preview.png").isFile());
        assertTrue(new File(folder, "Art_0.png").isFile());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(folder.getName()));
    }

    @Test
    public void exportWritesASquarePngAndOpensThePreview() {
        open(new Intent());
        DrawableSticker art = addArt();
        art.setColorFilterOn(true);
        art.setColorFilter(Color.BLUE);
        stickerView.invalidate();
        // the first row the (fake) MediaStore hands out in a test
        Uri uri = Uri.parse(MediaStore.Images.Media.getContentUri("external") + "/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(activity.getApplicationContext().getContentResolver());
        // registerOutputStream makes the resolver hand this in-memory stream to whatever writes to
        // the URI, so the exported PNG bytes can be read back.
        resolver.registerOutputStream(uri, png);

        // Save, then the image choice, then the default size row: the path to a standard export.
        shadowOf(activity).clickMenuItem(R.id.itemSave);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveImage).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_default).performClick();
        // The export ends by starting the preview with the saved image's URI as its data.
        Intent preview = waitForStarted(LogoPreviewActivity.class);
        assertEquals(uri, preview.getData());
        Bitmap image = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // The default size is 512 by 512.
        assertEquals(512, image.getWidth());
        assertEquals(512, image.getHeight());
        // Maps the art's centre from view pixels to image pixels by 512 over the view size. For
        // example, a centre at x 400 in an 800 px wide view lands at 256.
        float[] centre = {art.getMappedCenterPoint().x * 512f / stickerView.getWidth(), art.getMappedCenterPoint().y * 512f / stickerView.getHeight()};
        // OR-ing with 0xFF000000 makes the alpha opaque, so only the RGB part is compared with
        // BLUE.
        assertEquals(Color.BLUE, image.getPixel((int) centre[0], (int) centre[1]) | 0xFF000000);
    }

    @Test
    public void exportSizeRowsShowTheirSizesAndABadCustomSizeIsExplained() {
        Dialog sizes = openExportSizes();
        for (int row : new int[]{R.id.layout_default, R.id.layout_hd, R.id.layout_hd_plus}) {
            // A row with zero height could not be tapped, so all three rows must have a height
            // after layout.
            assertTrue("row can't be tapped: no height", sizes.findViewById(row).getHeight() > 0);
        }
        assertEquals(activity.getString(R.string.export_size_standard),
                ((android.widget.TextView) sizes.findViewById(R.id.tvSizeStandard)).getText().toString());

        ((EditText) sizes.findViewById(R.id.edtCustomSize)).setText("5");
        // 5 is rejected as a custom size, and the invalid-size message becomes visible.
        sizes.findViewById(R.id.btnApplyCustom).performClick();
        android.widget.TextView invalid = sizes.findViewById(R.id.tvInvalidSize);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals(activity.getString(R.string.export_invalid_size), invalid.getText().toString());
    }

    @Test
    public void exitAsksAndSavesADraft() {
        open(new Intent());
        addText("Draft");
        // the first back closes the text panel, the next one asks
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The exit dialog offers the draft checkbox; Yes must add one design folder and finish the
        // editor.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.cbSaveDraft).getVisibility());
        int before = designCount();
        confirm.findViewById(R.id.btnYes).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(before + 1, designCount());
    }

    @Test
    public void premiumSheetAnswersUnpaid() {
        // 2048 px needs premium: the purchase sheet opens instead of an export
        openExportSizes().findViewById(R.id.layout_hd_plus).performClick();
        idle();
        assertTrue(hasPurchaseSheet());
    }

    @Test
    public void firstRunShowsTheGuideOnce() {
        // With the showcase flag false, the editor adds the tap-target guide on open; with it
        // true, no guide is added.
        AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setShowcaseSetup(false);
        open(new Intent());
        assertTrue(hasGuide());
        activity.finish();
        AppPreferences.getInstance(activity).setShowcaseSetup(true);
        open(new Intent());
        assertFalse(hasGuide());
    }

    // --- helpers ---

    private void open(Intent intent) {
        // setup() runs the activity up to resumed, and the idle runs any work it posted.
        activity = Robolectric.buildActivity(LogoDesignActivity.class, intent).setup().get();
        stickerView = activity.findViewById(R.id.stickerView);
        idle();
    }

    /** A design with one art, then Save -> image: the export size dialog. */
    private Dialog openExportSizes() {
        open(new Intent());
        addArt();
        // Save opens the choice dialog, the image choice opens the size dialog, and the newest
        // dialog is returned.
        shadowOf(activity).clickMenuItem(R.id.itemSave);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveImage).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private TextSticker addText(String text) {
        activity.onTextToolClicked();
        // Checks that the tool started TextInputActivity, then answers with the text.
        returnResult(TextInputActivity.class, new Intent().putExtra("key_text", text));
        return (TextSticker) stickerView.getCurrentSticker();
    }

    private DrawableSticker addArt() {
        File png = new File(activity.getCacheDir(), "art.png");
        // A 300 by 300 black PNG, written fresh each time to the same cache path.
        writePng(png, Color.BLACK);
        activity.onArtToolClicked();
        // Passing null skips the check on which activity was started.
        returnResult(null, new Intent().putExtra("KEY_ART_PATH", png.getPath()));
        return (DrawableSticker) stickerView.getCurrentSticker();
    }

    private ImageSticker addImage() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The picker is answered with an empty intent, so the picture arrives through this cache
        // entry, a 40 by 30 green bitmap.
        BitmapCache.getInstance().getBitmaps().put("key_cropped_bitmap", photo);
        activity.onImageToolClicked();
        idle();
        // first option: the gallery
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.editor_image_source_gallery)).performClick();
        Intent started = returnResult(ArtImagePickerActivity.class, new Intent());
        // pick_method 1 is what the gallery choice sends.
        assertEquals(1, started.getIntExtra("pick_method", -1));
        // The picture is read as the last sticker in the list, not as the current one.
        return (ImageSticker) stickerView.getStickers().get(stickerView.getStickers().size() - 1);
    }

    private Intent returnResult(Class<?> expected, Intent data) {
        // An activity must have just been started for a result; otherwise
        // getNextStartedActivityForResult returns null and reading .intent throws a
        // NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (expected != null) {
            assertEquals(expected.getName(), started.getComponent().getClassName());
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        // The idle lets the UI work posted by the result handling run.
        idle();
        return started;
    }

    private File saveDesign() {
        File dir = designDir();
        int before = designCount();
        shadowOf(activity).clickMenuItem(R.id.itemSave);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveDesign).performClick();
        // Waits for both a new folder and a toast that starts with save_file_as before reading the
        // directory.
        waitFor(() -> designCount() > before && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.save_file_as)));
        File[] folders = dir.listFiles();
        // listFiles is non-null here because the count grew. The newest folder by lastModified
        // wins, and >= lets a later entry win a tie.
        File newest = folders[0];
        for (File f : folders) {
            if (f.lastModified() >= newest.lastModified()) newest = f;
        }
        return newest;
    }

    private File designDir() {
        // Saved designs live in designFile under the template loader's root directory.
        return new File(AssetTemplateLoader.getInstance(activity).getRootDir(), "designFile");
    }

    private int designCount() {
        File[] folders = designDir().listFiles();
        // A missing folder counts as zero designs.
        return folders == null ? 0 : folders.length;
    }

    private boolean hasPurchaseSheet() {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseBottomSheetDialogFragment) return true;
        }
        return false;
    }

    private boolean hasGuide() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only the decor view's direct children are searched for the guide view.
            if (decor.getChildAt(i) instanceof TapTargetView) return true;
        }
        return false;
    }

    private Intent waitForStarted(Class<?> type) {
        // Up to 6000 polls of 10 ms, about a minute. Each poll takes the next started intent off
        // the queue, so other activities started meanwhile are consumed and skipped.
        for (int i = 0; i < 6000; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            pause();
        }
        throw new AssertionError("not started: " + type.getName());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event at the given view coordinates with no modifier keys; it is recycled
        // after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        stickerView.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** How many pixels of the canvas, as drawn, have exactly that colour. */
    private int pixelsOf(int colour) {
        Bitmap canvas = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(canvas));
        // One int per pixel, width times height; a 600 by 600 canvas gives 360000 entries.
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        canvas.getPixels(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            // Compares full ARGB ints, so a pixel with the same RGB but partial alpha does not
            // count.
            if (pixel == colour) count++;
        }
        return count;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // At 2000 px the list is tall enough that the rows being asked for get view holders.
        list.layout(0, 0, 600, 2000);
    }

    private static float[] values(Matrix matrix) {
        float[] v = new float[9];
        // Android stores the nine values row by row, so MTRANS_X and MTRANS_Y index the
        // translation.
        matrix.getValues(v);
        return v;
    }

    private static void writePng(File file, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Turns a write failure into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Up to a minute: the AsyncTasks run on real threads, and the machine may be busy. */
    private static void waitFor(BooleanSupplier condition) {
        // Idles before each check so main-thread callbacks from background work are delivered;
        // throws after 6000 tries.
        for (int i = 0; i < 6000; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            pause();
        }
        throw new AssertionError("timed out");
    }

    private static View findByText(View view, String text) {
        // Depth-first search: the first TextView with exactly this text wins, and null means none
        // matched.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertMatrixEquals(Matrix expected, Matrix actual) {
        float[] e = values(expected), a = values(actual);
        // Each of the nine values may differ by at most 0.01.
        for (int i = 0; i < 9; i++) assertEquals(e[i], a[i], 0.01f);
    }

    /** Real time for the AsyncTasks' background threads. */
    private static void pause() {
        try {
            // A real sleep, so background threads can make progress between looper idles.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every task on the main looper that is due now.
        ShadowLooper.idleMainLooper();
    }
}
