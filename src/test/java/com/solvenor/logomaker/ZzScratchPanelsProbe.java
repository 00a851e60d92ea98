package com.solvenor.logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.fragment.ArtEditorFragment;
import com.solvenor.logomaker.fragment.BackgroundEditFragment;
import com.solvenor.logomaker.fragment.EffectEditorFragment;
import com.solvenor.logomaker.fragment.PaletteFragment;
import com.solvenor.logomaker.fragment.TextEditFragment;
import com.solvenor.logomaker.widget.PaletteShowView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.l_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Each editor panel, driven through LogoDesignActivity, changes the selected sticker or the background. */
@RunWith(RobolectricTestRunner.class)
public class ZzScratchPanelsProbe {
    private LogoDesignActivity activity;
    private StickerView stickerView;

    @Before
    public void openEditor() {
        activity = Robolectric.buildActivity(LogoDesignActivity.class).setup().get();
        stickerView = activity.findViewById(R.id.stickerView);
    }


    private SeekBar bar(Fragment p, int section, int id) { return p.requireView().findViewById(section).findViewById(id); }

    @Test
    public void probeText() {
        TextSticker t = addText("Logo");
        Fragment p = panel();
        selectTab(p, R.id.layout_text_editor_menu, 2);
        click(p.requireView().findViewById(R.id.layoutTextColor).findViewById(R.id.rvSolidColorPicker), 3);
        System.out.println("PROBE text colour " + Integer.toHexString(t.getTextColor()));
        drag(bar(p, R.id.layoutTextColor, R.id.sbTextTransparent));
        System.out.println("PROBE text alpha " + t.getTextAlpha());
        click(p.requireView().findViewById(R.id.layoutTextColor).findViewById(R.id.rvGradientColorPicker), 1);
        System.out.println("PROBE gradient " + t.getGradientStyle() + " " + Integer.toHexString(t.getStartGradientColor()));
        selectTab(p, R.id.layout_text_editor_menu, 3);
        drag(bar(p, R.id.layoutTextShadow, R.id.sbShadowLevel));
        click(p.requireView().findViewById(R.id.layoutTextShadow).findViewById(R.id.rvSolidColorPicker), 2);
        System.out.println("PROBE shadow " + t.getShadowLevel() + " " + Integer.toHexString(t.getShadowColor()));
        selectTab(p, R.id.layout_text_editor_menu, 4);
        click(p.requireView().findViewById(R.id.layoutTextBackground).findViewById(R.id.rvSolidColorPicker), 2);
        drag(bar(p, R.id.layoutTextBackground, R.id.sbBGTransparent));
        System.out.println("PROBE bg " + Integer.toHexString(t.getBackgroundColor()) + " a=" + t.getBackgroundAlpha());
        selectTab(p, R.id.layout_text_editor_menu, 5);
        drag(bar(p, R.id.layout_sticker_outline, R.id.sbOutlineWidth));
        click(p.requireView().findViewById(R.id.layout_sticker_outline).findViewById(R.id.rvSolidColorPicker), 2);
        System.out.println("PROBE outline " + t.getOutlineWidth() + " " + Integer.toHexString(t.getOutlineColor()));
        selectTab(p, R.id.layout_text_editor_menu, 6);
        drag(bar(p, R.id.layout_text_curve, R.id.seekbarCharSpacing));
        drag(bar(p, R.id.layout_text_curve, R.id.seekbarLineSpacing));
        System.out.println("PROBE spacing " + t.getLetterSpacing() + " " + t.getLineSpacingMultiplier() + " curve " + t.getCurvature());
        selectTab(p, R.id.layout_text_editor_menu, 7);
        drag(bar(p, R.id.layoutText3d, R.id.seekbarXRotation));
        drag(bar(p, R.id.layoutText3d, R.id.seekbarZRotation));
        System.out.println("PROBE 3d " + t.getXRotation() + " " + t.getZRotation());
        selectTab(p, R.id.layout_text_editor_menu, 0);
        float[] before = new float[9]; t.getMatrix().getValues(before);
        System.out.println("PROBE cur==t " + (stickerView.getCurrentSticker() == t) + " view " + p.requireView().findViewById(R.id.imgMoveRight));
        try { java.lang.reflect.Field f = TextEditFragment.class.getDeclaredField("toolActions"); f.setAccessible(true); System.out.println("PROBE toolActions " + f.get(p)); ((TextEditFragment.ToolActions) f.get(p)).move(TextEditFragment.MoveDirection.MOV_RIGHT); System.out.println("PROBE direct " + t.getMatrix()); android.graphics.Matrix q = new android.graphics.Matrix(); q.postTranslate(1, 0); System.out.println("PROBE plain " + q); } catch (Exception ex) { throw new RuntimeException(ex); }
        android.graphics.Matrix m = t.getMatrix(); System.out.println("PROBE m " + m);
        p.requireView().findViewById(R.id.imgMoveRight).performClick(); idle();
        System.out.println("PROBE m2 " + t.getMatrix() + " same " + (m == t.getMatrix()));
        float[] after = new float[9]; t.getMatrix().getValues(after);
        p.requireView().findViewById(R.id.btnAlignLeft).performClick(); idle();
        System.out.println("PROBE move " + before[2] + "->" + after[2] + " align " + t.getAlign());
        p.requireView().findViewById(R.id.btnDuplicate).performClick(); idle();
        System.out.println("PROBE dup stickers " + stickerView.getStickers().size());
        p.requireView().findViewById(R.id.btnLayerDown).performClick(); idle();
        System.out.println("PROBE layer index " + stickerView.getStickers().indexOf(stickerView.getCurrentSticker()));
        p.requireView().findViewById(R.id.btnClosePanel).performClick(); idle();
        System.out.println("PROBE closed current=" + stickerView.getCurrentSticker());
    }

    @org.junit.Ignore @Test
    public void probeArtAndBackground() throws Exception {
        File png = new File(activity.getCacheDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onArtToolClicked();
        returnResult(new Intent().putExtra("KEY_ART_PATH", png.getPath()));
        DrawableSticker art = (DrawableSticker) stickerView.getCurrentSticker();
        Fragment p = panel();
        selectTab(p, R.id.layout_art_editor_menu, 1);
        SeekBar alpha = p.requireView().findViewById(R.id.fragmentArtColor).findViewById(R.id.seekbarTransparent);
        System.out.println("PROBE art alpha bar " + alpha.getProgress());
        bar(p, R.id.fragmentArtColor, R.id.seekbarTransparent).onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)); idle();
        click(p.requireView().findViewById(R.id.fragmentArtColor).findViewById(R.id.rvGradientColorPicker), 1);
        System.out.println("PROBE art gradient " + art.getGradientStyle() + " " + Integer.toHexString(art.getStartGradientColor()));
        click(p.requireView().findViewById(R.id.fragmentArtColor).findViewById(R.id.rvSolidColorPicker), 0);
        System.out.println("PROBE art none " + art.getColorFilter());
        selectTab(p, R.id.layout_art_editor_menu, 2);
        click(p.requireView().findViewById(R.id.layout_sticker_outline).findViewById(R.id.rvSolidColorPicker), 2);
        System.out.println("PROBE art outline " + Integer.toHexString(art.getOutlineColor()));
        selectTab(p, R.id.layout_art_editor_menu, 3);
        drag(bar(p, R.id.fragmentArt3dEffect, R.id.seekbarYRotation));
        System.out.println("PROBE art 3d y " + art.getYRotation());
        activity.onBackgroundToolClicked(); idle();
        Fragment b = panel();
        System.out.println("PROBE bg panel " + b);
        SeekBar op = b.requireView().findViewById(R.id.seekbar);
        op.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)); idle();
        System.out.println("PROBE bg alpha " + stickerView.getBgAlpha() + " hex " + activity.getColorHex());
        TabLayout tabs = b.requireView().findViewById(R.id.layout_background_editor_menu);
        for (int i = 0; i < 5; i++) { tabs.getTabAt(i).select(); idle(); Intent n = shadowOf(activity).getNextStartedActivity(); System.out.println("PROBE bg tab " + i + " -> " + n); }
        activity.onEffectToolClicked(); idle();
        Fragment e = panel();
        SeekBar ea = e.requireView().findViewById(R.id.seekBarTransparent);
        ea.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)); idle();
        System.out.println("PROBE effect alpha " + stickerView.getBackgroundEffectAlpha());
    }

    private TextSticker addText(String text) {
        activity.onTextToolClicked();
        returnResult(new Intent().putExtra("key_text", text));
        return (TextSticker) stickerView.getCurrentSticker();
    }

    private void returnResult(Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }

    private Fragment panel() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_tools_expand);
    }

    private void selectTab(Fragment panel, int tabLayoutId, int index) {
        TabLayout tabs = panel.requireView().findViewById(tabLayoutId);
        tabs.getTabAt(index).select();
        idle();
    }

    /** One key press moves the bar as a user would (fromUser). */
    private void drag(SeekBar bar) {
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
    }

    private void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View swatch = item.findViewById(R.id.colorImage);
        View palette = item.findViewById(R.id.palette_show_view);
        if (swatch != null) swatch.performClick();
        else if (palette != null && palette.getVisibility() == View.VISIBLE) palette.performClick();
        else item.performClick();
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
