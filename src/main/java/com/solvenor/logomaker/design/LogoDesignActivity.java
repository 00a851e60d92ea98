/*
 * Runs the logo editor screen. A StickerView canvas holds art, image and text stickers over a
 * configurable background, a DesignToolView row opens editor fragments in a sliding panel, and a
 * LayerListView mirrors the sticker stack. The editor fragments call back into this activity
 * through listener interfaces: most callbacks read the canvas's current sticker, change it and
 * invalidate the canvas, and text callbacks also store a style clone that later new text copies.
 * onCreate wires fragments, views and the back handler, then fills the canvas from a saved draft,
 * a template object or a template path through background tasks. Draft saving goes through
 * DesignSaveTask and export goes through a storage-permission flow into ImageSaveTask, while
 * premium-only designs and export sizes go through a purchase sheet and palette changes first
 * snapshot the current colours so a reset can restore them.
 */
package com.solvenor.logomaker.design;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.lanbenix.adsmodule.AdsConfig;
import com.lanbenix.adsmodule.AdsManager;
import com.lanbenix.billing.BillingManager;
import com.lanbenix.billing.BillingManager2;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.firebase.database.annotations.NotNull;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.fragment.ArtEditorFragment;
import com.solvenor.logomaker.fragment.BackgroundEditFragment;
import com.solvenor.logomaker.fragment.EffectEditorFragment;
import com.solvenor.logomaker.fragment.PaletteFragment;
import com.solvenor.logomaker.fragment.TextEditFragment;
import com.solvenor.logomaker.helper.FirebaseAnalysisHelper;
import com.solvenor.logomaker.model.BGShape;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.model.BillingSetupSuccessEvent;
import com.solvenor.logomaker.model.DesignColorState;
import com.solvenor.logomaker.model.PurchaseInfo;
import com.solvenor.logomaker.model.SimpleLogoTemplate;
import com.solvenor.logomaker.task.DesignSaveTask;
import com.solvenor.logomaker.task.ImageSaveTask;
import com.solvenor.logomaker.task.LoadDesignTask;
import com.solvenor.logomaker.task.LoadTemplateTask;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.utils.BitmapCache;
import com.solvenor.logomaker.utils.EventBusUtils;
import com.solvenor.logomaker.utils.FileNameGenerator;
import com.solvenor.logomaker.utils.ImageUtils;
import com.solvenor.logomaker.utils.PermissionUtils;
import com.solvenor.logomaker.utils.asset_firebase.AssetFirebase;
import com.solvenor.logomaker.widget.ConfirmDialogBuilder;
import com.solvenor.logomaker.widget.DesignToolView;
import com.solvenor.logomaker.widget.ImageSourceDialog;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.PaletteShowView;
import com.solvenor.logomaker.widget.ExportSizeDialog;
import com.solvenor.logomaker.widget.PurchaseBottomSheetDialogFragment;
import com.solvenor.logomaker.widget.SaveOptionsDialog;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.BackgroundOptions;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.xiaopo.flying.sticker.ImageSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.StyleOptions;

import app.binding.ActivityLogoDesignBinding;
import premium.PremiumState;
import tools.DesignTool;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Implements the tool-row, background, colour-picker, effect and palette callbacks itself, so
 * those fragments and dialogs drive the canvas directly; the art and text editors get anonymous
 * listeners in initEditFragments instead.
 */
public class LogoDesignActivity extends BaseRewardedActivity implements DesignToolView.DesignToolListener, BackgroundEditFragment.BackgroundEditCallback, ColorPickerDialogListener, EffectEditorFragment.EffectEditorListener, PaletteFragment.PaletteFragmentListener {
    /**
     * Dialog ids that onColorSelected switches on. Its cases use the literal values 0 to 5 rather
     * than these names, so each constant must keep its current number for the mapping to hold.
     */
    public static final int COLOR_DIALOG_ART = 0;
    public static final int COLOR_DIALOG_TEXT = 1;
    public static final int COLOR_DIALOG_TEXT_SHADOW = 2;
    public static final int COLOR_DIALOG_TEXT_BACKGROUND = 3;
    public static final int COLOR_DIALOG_TEXT_OUTLINE = 4;
    public static final int COLOR_DIALOG_ART_OUTLINE = 5;
    /**
     * Intent extra telling ArtImagePickerActivity which image source was picked: the first option
     * of the source dialog sends 1 and the second sends 0.
     */
    public static final String KEY_PICK_METHOD = "pick_method";
    /**
     * Log tag used by the texture loaders when an IOException is logged.
     */
    private static final String TAG = com.solvenor.logomaker.design.LogoDesignActivity.class.getName();
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult. Some call sites
     * pass the literals 1, 4 and 5 instead of these names, so the values here must not change.
     */
    private static final int REQUEST_ART_GALLERY = 1;
    private static final int REQUEST_ADD_TEXT = 2;
    private static final int REQUEST_EDIT_TEXT = 3;
    private static final int REQUEST_PICK_IMAGE = 4;
    private static final int REQUEST_STORAGE_PERMISSION = 5;
    private static final int REQUEST_APP_SETTINGS = 6;
    private static final float DEFAULT_SCALE = 1.0f;

    /**
     * Static, so it is shared by every instance of this activity. newIntent sets it before the
     * screen starts and logTemplateSave skips analytics while it is empty; a later newIntent call
     * overwrites it for any editor still open.
     */
    private static String templateSource = "";

    /**
     * Export waiting on a permission answer. exportImage stores the file name and pixel size
     * before asking, so onRequestPermissionsResult and the settings return in onActivityResult can
     * call saveImage with the same values.
     */
    private String pendingFileName;
    private int pendingSize;

    /**
     * Each panel fragment is created once in initEditFragments and reused; showStickerEditor and
     * the tool-click handlers replace its arguments before every showing so it reflects the
     * current sticker or background.
     */
    private BackgroundEditFragment backgroundEditFragment;
    private ArtEditorFragment artEditorFragment;
    private TextEditFragment textEditFragment;
    private EffectEditorFragment effectEditorFragment;
    private PaletteFragment paletteFragment;
    /**
     * Reused by setExpandToolsVisible, which clones the root layout into it before each change, so
     * constraints from an earlier call never carry over.
     */
    private ConstraintSet constraintSet;
    /**
     * Text sticker handed to TextInputActivity by the edit action; the REQUEST_EDIT_TEXT branch
     * writes the returned text into it and does nothing while it is null.
     */
    private Sticker editingSticker;
    /**
     * Colour ramp from R.array.lineColorArray that onColorLevelChanged indexes with a level from 0
     * to 100.
     */
    private int[] lineColors;
    /**
     * Template read from the key_template extra in onCreate and handed to LoadTemplateTask.
     */
    private SimpleLogoTemplate template;
    /**
     * Public, and 0 until the sticker view's first layout pass.
     */
    // volatile: LoadTemplateTask waits for them on a worker thread
    public volatile int stickerViewWidth = 0;
    public volatile int stickerViewHeight = 0;
    /**
     * True while the background is still the one set at startup. The background setters clear it;
     * all of them except setBackgroundAlpha, which applies its own value, also force background
     * alpha to 255 on that first change so the chosen background shows fully. Opening a saved
     * draft or a template path clears it at once.
     */
    private boolean isInitialBackground;
    /**
     * Latest purchase sheet, kept so a successful purchase can dismiss it while it is still
     * visible.
     */
    private PurchaseBottomSheetDialogFragment purchaseDialog;
    /**
     * Clone of the most recently edited text sticker, refreshed by rememberTextSticker. New text
     * from REQUEST_ADD_TEXT copies its style; while it is null a default centred black sticker is
     * built instead.
     */
    private TextSticker lastTextSticker;
    /**
     * Assigned in createContentView; onCreate reads views through it right after super.onCreate,
     * so it has to be set by then.
     */
    private ActivityLogoDesignBinding binding;
    /**
     * Snapshot of the background colour and per-sticker colours, taken by saveColorState when the
     * first palette is applied; null means no snapshot is active. Manual colour edits update or
     * remove its entries so a later reset keeps them, and onColorsReset restores it and sets it
     * back to null.
     */
    @Nullable
    private DesignColorState colorState;
    // Stickers of that snapshot that were tinted by a colour level, which the palette turns off.
    private final Set<Integer> colorLevelStickers = new HashSet<>();

    /**
     * False for a premium template or a draft saved from one. With a non-premium user that makes
     * isPremiumRequired true, which swaps the normal save menu item for the premium one.
     */
    private boolean isFreeDesign = true;
    /**
     * Set after a successful draft save; the exit dialog then hides its save checkbox and skips
     * saving again.
     */
    private boolean designSaved = false;

    /**
     * -1 means no premium export is waiting. requestPremiumExport stores a pixel size here and
     * exportPendingImage runs it after a purchase, then puts -1 back.
     */
    private int pendingExportSize = -1;

    /**
     * Khởi tạo các EditFragment và thiết lập listener cho chúng
     */
    private void initEditFragments() {
        // Khởi tạo constraint set để quản lý layout vùng công cụ mở rộng
        constraintSet = new ConstraintSet();

        // Lambda gọi lại khi đóng các công cụ mở rộng
        CloseExpandToolsCallback closeExpandToolsCallback = () -> {
            // Every panel fragment receives this same callback, so a close button in any panel
            // goes through closeExpandTools and clears the canvas selection, the tool row and the
            // layer highlight together.
            onCloseExpandTools();
        };

        // Khởi tạo các EditFragment dùng cho từng loại công cụ
        backgroundEditFragment = BackgroundEditFragment.newInstanceWithListener(closeExpandToolsCallback);
        // Fragments are built with the shared close callback before their listeners are attached
        // below; the chained setters on artEditorFragment and textEditFragment return the fragment
        // so each listener group can follow the last.
        artEditorFragment = ArtEditorFragment.Companion.newInstance(closeExpandToolsCallback); // Fragment chỉnh sửa nghệ thuật
        textEditFragment = TextEditFragment.newInstance(closeExpandToolsCallback);     // Fragment chỉnh sửa chữ
        effectEditorFragment = EffectEditorFragment.newInstance(closeExpandToolsCallback);  // Fragment chỉnh sửa hiệu ứng nền
        paletteFragment = PaletteFragment.Companion.newInstance(closeExpandToolsCallback);   // Fragment chọn màu (palette)

        // Loaded once here; the colour-level handler reads it on every level change.
        lineColors = getResources().getIntArray(R.array.lineColorArray);

        // Lắng nghe sự kiện từ công cụ chỉnh sửa nghệ thuật (ArtEditor)
        artEditorFragment.setArtEditorListener(new ArtEditorFragment.ArtEditorListener() {
            @Override
            public Sticker getCurrentSticker() {
                return binding.stickerView.getCurrentSticker();
            }

            @Override
            public boolean isPremiumUser() {
                // Qualified with LogoDesignActivity.super because this anonymous listener declares
                // its own isPremiumUser, so an unqualified call would resolve to the listener
                // method and call itself.
                return LogoDesignActivity.super.isPremiumUser();
            }
        }).setArtControlListener(new ArtEditorFragment.ArtControlListener() {
            @Override
            public void onLayerUp() {
                // Layer moves change the canvas stack order, so the layer list is rebuilt
                // afterwards to show the same order and the current selection.
                binding.stickerView.moveCurrentStickerUp();
                refreshLayerList();
            }

            @Override
            public void onLayerDown() {
                binding.stickerView.moveCurrentStickerDown();
                refreshLayerList();
            }

            @Override
            public void onMoveDown() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Nudges the sticker by one pixel in canvas coordinates, where y grows downward,
                // so +1 on y moves it down. The changed matrix is written back with setMatrix
                // before the redraw, as in the other move handlers.
                Matrix matrix = sticker.getMatrix();
                matrix.postTranslate(0, 1);
                sticker.setMatrix(matrix);
                binding.stickerView.invalidate();
            }

            // Sao chép sticker
            @Override
            public void onDuplicate() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                // Only DrawableSticker and ImageSticker stickers are duplicated here; other types and an
                // empty selection do nothing. Clone failures are only printed.
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker currentSticker = (DrawableSticker) sticker;
                    try {
                        DrawableSticker drawableSticker = currentSticker.clone();
                        addStickerAndSelect(drawableSticker);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                } else if (sticker instanceof ImageSticker) {
                    ImageSticker currentSticker = (ImageSticker) sticker;
                    try {
                        ImageSticker bitmapSticker = currentSticker.clone();
                        addStickerAndSelect(bitmapSticker);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMoveLeft() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                Matrix matrix = sticker.getMatrix();
                // Same one-pixel nudge as onMoveDown, here -1 on x to move left.
                matrix.postTranslate(-1, 0);
                sticker.setMatrix(matrix);
                binding.stickerView.invalidate();
            }

            @Override
            public void onMoveRight() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                Matrix matrix = sticker.getMatrix();
                // One pixel right; nothing happens without a selected sticker.
                matrix.postTranslate(1, 0);
                sticker.setMatrix(matrix);
                binding.stickerView.invalidate();

            }

            @Override
            public void onMoveUp() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                Matrix matrix = sticker.getMatrix();
                // One pixel up, since negative y moves toward the top of the canvas.
                matrix.postTranslate(0, -1);
                sticker.setMatrix(matrix);
                binding.stickerView.invalidate();
            }

        }).setArtColorListener(new ArtEditorFragment.ArtColorsListener() {
            // Cung cấp sticker hiện tại cho bộ chọn màu
            @Override
            public Sticker getCurrentSticker() {
                return binding.stickerView.getCurrentSticker();
            }

            // Cập nhật texture của sticker
            @Override
            public void applyTexture(Background background) {
                // Looks the texture up locally, then among downloaded assets, then downloads it;
                // see updateStickerColorTexture for the order and failure cases.
                updateStickerColorTexture(background);
            }

            // Xử lý khi sticker thay đổi
            @Override
            public void restoreSticker(Sticker sticker) {
                // Reselects the sticker the fragment hands back and redraws, so a sticker the
                // fragment kept becomes the canvas's current one again.
                binding.stickerView.setSelectSticker(sticker);
                binding.stickerView.invalidate();
            }

            // Xử lý gradient màu
            @Override
            public void applyGradient(int startColor, int endColor, StyleOptions.GradientDirection orientation, int gradientType, float radius) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // gradientType 0 gives a linear gradient along orientation; any other value gives
                // a radial one, and radius is used only in that case.
                if (gradientType == 0) {
                    sticker.setLinearGradient(startColor, endColor, orientation);  // Gradient tuyến tính
                } else {
                    sticker.setRadialGradient(startColor, endColor, radius);       // Gradient tròn
                }
                if (colorState != null) {
                    // The sticker now carries a gradient, so its entry leaves the palette
                    // snapshot; a later palette reset skips it and the gradient stays.
                    colorState.removeStickerColor(System.identityHashCode(sticker)); // Xóa màu cũ nếu có
                }
                binding.stickerView.invalidate();
            }

            @Override
            public Bitmap getPickerBitmap() {
                // Gives the colour picker a rendering of the whole canvas to sample colours from.
                return binding.stickerView.getBitmap();
            }

            // Cập nhật độ trong suốt
            @Override
            public void applyAlpha(int alpha) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Only the sticker's own alpha changes; colour mode and fill are left as they are.
                sticker.setAlpha(alpha);
                binding.stickerView.invalidate();
            }

            // Cập nhật kích thước texture
            @Override
            public void applyTextureScale(float scale) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                sticker.setTextureScale(scale);
                binding.stickerView.invalidate();
            }

            // Bỏ màu khỏi sticker
            @Override
            public void resetColor() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Art and image stickers get colour filter, colour level and fill turned off,
                // filter colour 0 and full opacity 255. A text sticker matches neither branch and
                // keeps its colours, though it still gets the redraw, snapshot update and layer
                // refresh below.
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    drawableSticker.setColorFilterOn(false);
                    drawableSticker.setColorLevelOn(false);
                    drawableSticker.setColorFilter(0);
                    drawableSticker.setAlpha(255);
                    drawableSticker.setFilled(false);
                    binding.stickerView.invalidate();
                } else if (sticker instanceof ImageSticker) {
                    ImageSticker bitmapSticker = (ImageSticker) sticker;
                    bitmapSticker.setColorFilterOn(false);
                    bitmapSticker.setColorLevelOn(false);
                    bitmapSticker.setColorFilter(0);
                    bitmapSticker.setAlpha(255);
                    bitmapSticker.setFilled(false);
                    binding.stickerView.invalidate();
                }
                binding.stickerView.invalidate();
                if (colorState != null) {
                    // Records 0 as this sticker's colour, so a later palette reset writes colour 0
                    // back to it and leaves its colour level off.
                    colorState.addOrUpdateStickerColor(System.identityHashCode(sticker), 0);
                    colorLevelStickers.remove(System.identityHashCode(sticker));
                }
                refreshLayerList();
            }

            // Đặt màu đơn sắc
            @Override
            public void applyColor(int color) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // The colour level is switched off and the colour filter on, so the sticker shows
                // only the flat colour; text stickers match neither branch and keep their look.
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    drawableSticker.setColorLevelOn(false);
                    drawableSticker.setColorFilterOn(true);
                    drawableSticker.setColorFilter(color);
                } else if (sticker instanceof ImageSticker) {
                    ImageSticker bitmapSticker = (ImageSticker) sticker;
                    bitmapSticker.setColorLevelOn(false);
                    bitmapSticker.setColorFilterOn(true);
                    bitmapSticker.setColorFilter(color);
                }
                if (colorState != null) {
                    // Records the new colour in the palette snapshot, so resetting the palette
                    // keeps this manual choice instead of restoring the pre-palette colour.
                    colorState.addOrUpdateStickerColor(System.identityHashCode(sticker), color);
                }
                binding.stickerView.invalidate();
                refreshLayerList();
            }

            // Đổ màu theo tỉ lệ phần trăm
            public void onColorLevelChanged(int level) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    drawableSticker.setColorLevelOn(true);
                    drawableSticker.setColorFilterOn(false);
                    // Maps the level onto the ramp: with 11 colours, level 50 gives (0.5 × 10) = 5
                    // and level 100 gives the last index 10; the cast truncates, so level 55 gives
                    // 5.5 → 5. The level has to stay within 0 to 100 for the index to stay inside
                    // lineColors.
                    int colorIndex = (int) ((level * 1f / 100) * (lineColors.length - 1));
                    int color = lineColors[colorIndex];
                    drawableSticker.setColorLevel(color);
                } else if (sticker instanceof ImageSticker) {
                    ImageSticker bitmapSticker = (ImageSticker) sticker;
                    bitmapSticker.setColorLevelOn(true);
                    bitmapSticker.setColorFilterOn(false);
                    int colorIndex = (int) ((level * 1f / 100) * (lineColors.length - 1));
                    int color = lineColors[colorIndex];
                    bitmapSticker.setColorLevel(color);
                }
                binding.stickerView.invalidate();
                refreshLayerList();
            }

        }).setArt3DEffectListener(new ArtEditorFragment.Art3DEffectListener() {
            @Override
            public void onZRotationChanged(float z) {

                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Sets only the Z angle; the X and Y angles set by the sibling handlers stay as
                // they were.
                sticker.setZRotation(z);
                binding.stickerView.invalidate();

            }

            @Override
            public void onXRotationChanged(float x) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }

                // Sets only the X angle, for any sticker type.
                sticker.setXRotation(x);
                binding.stickerView.invalidate();

            }

            @Override
            public void onYRotationChanged(float y) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Sets only the Y angle, for any sticker type.
                sticker.setYRotation(y);
                binding.stickerView.invalidate();
            }
        }).setArtStrokeListener(new ArtEditorFragment.ArtOutlineListener() {
            @Override
            public void applyOutlineColor(int color) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Outline colour and width are stored on any sticker type, so this handler has no
                // type check.
                sticker.setOutlineColor(color);
                binding.stickerView.invalidate();
            }

            @Override
            public void applyOutlineWidth(int width) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Width is passed through as given; the fragment decides its range.
                sticker.setOutlineWidth(width);
                binding.stickerView.invalidate();
            }
        });

        textEditFragment.setStickerHost(new TextEditFragment.StickerHost() {
            @Override
            public Sticker getSticker() {
                // The text panel always works on whatever sticker the canvas reports as current,
                // so switching selection retargets it without extra state.
                return binding.stickerView.getCurrentSticker();
            }

            @Override
            public boolean isPremium() {
                return LogoDesignActivity.super.isPremiumUser();
            }

            @Override
            public void selectSticker(Sticker sticker) {
                // Lets the text panel put a sticker it holds back into the canvas selection.
                binding.stickerView.setSelectSticker(sticker);
                binding.stickerView.invalidate();
            }

            @Override
            public void applyBackground(Background background) {

            }

            @Override
            public Bitmap getBitmap() {
                // Canvas rendering used by the text panel's colour picker.
                return binding.stickerView.getBitmap();
            }

        }).setToolActions(new TextEditFragment.ToolActions() {
            @Override
            public void layerUp() {
                // Same stack move as the art panel's layer buttons, followed by a layer-list
                // rebuild.
                binding.stickerView.moveCurrentStickerUp();
                refreshLayerList();
            }

            @Override
            public void layerDown() {
                binding.stickerView.moveCurrentStickerDown();
                refreshLayerList();
            }

            @Override
            public void setAlignment(Layout.Alignment alignment) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Alignment only exists on text stickers. resizeText recomputes the text layout
                // after each text style change, which is why the text handlers call it before
                // invalidating the canvas.
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setAlign(alignment);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                }
            }

            @Override
            public void edit() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Remembers the sticker being edited and sends its current text under
                    // key_text; the answer arrives in onActivityResult under REQUEST_EDIT_TEXT,
                    // which writes into this same sticker.
                    editingSticker = sticker;
                    rememberTextSticker(textSticker);
                    Intent intent = new Intent(LogoDesignActivity.this, TextInputActivity.class);
                    intent.putExtra("key_text", textSticker.getText());
                    startActivityForResult(intent, LogoDesignActivity.REQUEST_EDIT_TEXT);
                }
            }

            @Override
            public void move(TextEditFragment.MoveDirection direction) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                Matrix matrix = sticker.getMatrix();
                // Each direction moves the sticker by one pixel; y grows downward, so MOV_DOWN
                // adds 1 and MOV_UP subtracts 1.
                switch (direction) {
                    case MOV_LEFT:
                        matrix.postTranslate(-1, 0);
                        break;
                    case MOV_UP:
                        matrix.postTranslate(0, -1);
                        break;
                    case MOV_RIGHT:
                        matrix.postTranslate(1, 0);
                        break;
                    case MOV_DOWN:
                        matrix.postTranslate(0, 1);
                        break;
                }
                sticker.setMatrix(matrix);
                binding.stickerView.invalidate();
            }

            @Override
            public void duplicate() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Only text stickers are duplicated here. The clone gets its typeface loaded again
                // from the stored font name when that name is non-empty, is resized, then added
                // through addStickerAndSelect so it becomes the selection with its editor open.
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    try {
                        textSticker = textSticker.clone();
                        if (!textSticker.getFontName().isEmpty()) {
                            textSticker.setTypeface(AssetFileReader.getInstance(LogoDesignActivity.this).getTypeface(textSticker.getFontName()));
                        }
                        textSticker.resizeText();
                        addStickerAndSelect(textSticker);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).setFontListener((typeface, style, fontName) -> {
            // Applies the picked typeface, style and font name to the current text sticker through
            // onFontSelected.
            onFontSelected(typeface, style, fontName);
        }).setStyleListener(new TextEditFragment.TextStyleListener() {
            @Override
            public void setTextAlpha(int alpha) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Each text style setter in this listener ends with rememberTextSticker, so
                    // the next text added copies the latest look.
                    textSticker.setAlpha(alpha);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void applyBackground(Background background) {
                // Fills the text itself with a texture through the same lookup used for art
                // stickers.
                updateStickerColorTexture(background);
            }

            @Override
            public void setTextColor(int tintColor) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Only text stickers change colour here, but any non-null selection gets its
                    // snapshot entry updated, keeping a palette reset in line with this choice.
                    textSticker.setTextColor(tintColor);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
                if (colorState != null) {
                    colorState.addOrUpdateStickerColor(System.identityHashCode(sticker), tintColor);
                }

            }

            @Override
            public void setGradient(int startColor, int endColor, StyleOptions.GradientDirection gradientDirection, int gradientStyle, float radiusPercent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Style 0 is linear along gradientDirection; any other value is radial using
                // radiusPercent.
                if (gradientStyle == 0) {
                    sticker.setLinearGradient(startColor, endColor, gradientDirection);
                } else {
                    sticker.setRadialGradient(startColor, endColor, radiusPercent);
                }

                binding.stickerView.invalidate();

                if (colorState != null) {
                    // A gradient replaces the flat colour, so the sticker leaves the palette
                    // snapshot and a palette reset leaves the gradient alone.
                    colorState.removeStickerColor(System.identityHashCode(sticker));
                }


                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    rememberTextSticker(textSticker);
                }

            }

            @Override
            public void setTextureScale(float percent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // The scale applies to any sticker type, but only a text sticker needs resizeText
                // and a remembered style afterwards.
                sticker.setTextureScale(percent);
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).resizeText();
                }
                binding.stickerView.invalidate();
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    rememberTextSticker(textSticker);
                }
            }
        }).setShadowListener(new TextEditFragment.ShadowListener() {
            @Override
            public void setShadowRadius(float percent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Stores the shadow level as given, then re-lays the text since the shadow
                    // changes its drawn size.
                    textSticker.setShadowLevel(percent);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setShadowColor(int shadowColor) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setShadowColor(shadowColor);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }
        }).setBackgroundListener(new TextEditFragment.BackgroundListener() {
            @Override
            public void setBackgroundAlpha(int alpha) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Changes only the background's opacity; the background type stays as it was.
                    textSticker.setBackgroundAlpha(alpha);
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void applyBackground(Background background) {
                // Resolves the texture by the same three-step lookup as sticker textures, then
                // sets it as the text's background.
                updateTextBackgroundTexture(background);
            }

            @Override
            public void clearBackground() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // NONE removes the text background whatever its type was; colour and texture
                    // values stay stored on the sticker.
                    textSticker.setBackgroundType(TextSticker.BackgroundType.NONE);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setTextureScale(float percent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setBgTextureScale(percent);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setBackgroundColor(int color) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Setting a colour also switches the background type to COLOR, so a texture
                    // background is replaced.
                    textSticker.setBackgroundColor(color);
                    textSticker.setBackgroundType(TextSticker.BackgroundType.COLOR);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }
        }).setColorListener(new TextEditFragment.ColorListener() {
            @Override
            public void setColorAlpha(int width) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    // Sets the text outline width from the value this callback receives.
                    sticker.setOutlineWidth(width);
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setColor(int color) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    // Sets the text outline colour, then re-lays the text so the outline is
                    // measured with it.
                    sticker.setOutlineColor(color);
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }
        }).setSpacingListener(new TextEditFragment.SpacingListener() {
            @Override
            public void setLetterSpacing(float percent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Letter spacing changes the text's width, so resizeText follows before the
                    // redraw.
                    textSticker.setLetterSpacing(percent);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setLineSpacing(float percent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // The value is used as the line spacing multiplier.
                    textSticker.setLineSpacingMultiplier(percent);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setCurve(float percent) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Curvature bends the text, so the layout is recomputed before the redraw.
                    textSticker.setCurvature(percent);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }
        }).setRotationListener(new TextEditFragment.RotationListener() {

            @Override
            public void setRotateX(float x) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    // X rotation is applied only to text stickers here, while setRotateY and
                    // setRotateZ also rotate other sticker types.
                    sticker.setXRotation(x);
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public void setRotateZ(float z) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Z rotation applies to any sticker; only text stickers get resized and
                // remembered.
                sticker.setZRotation(z);
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).resizeText();
                }
                binding.stickerView.invalidate();
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;

                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public float getRotateY() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return 0;
                }
                // Returns 0 without a selection; otherwise stores the selected sticker's text
                // style and returns its Y angle for the panel to read.
                rememberTextSticker((TextSticker) sticker);
                return binding.stickerView.getCurrentSticker().getYRotation();
            }

            @Override
            public float getRotateX() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return 0;
                }
                // Same as getRotateY, for the X angle.
                rememberTextSticker((TextSticker) sticker);
                return binding.stickerView.getCurrentSticker().getXRotation();
            }

            @Override
            public void setRotateY(float y) {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Y rotation applies to any sticker; text stickers are also resized and
                // remembered.
                sticker.setYRotation(y);
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).resizeText();
                }
                binding.stickerView.invalidate();
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    rememberTextSticker(textSticker);
                }
            }

            @Override
            public float getRotateZ() {
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return 0;
                }
                // Same as getRotateY, for the Z angle.
                rememberTextSticker((TextSticker) sticker);
                return binding.stickerView.getCurrentSticker().getZRotation();
            }
        });
    }


    private void showAdAndFinish() {
        // Finishing waits for the callback passed to showInterstitialAd, which calls onAdClosed,
        // so the activity stays alive while that call is in progress.
        AdsManager.getInstance().showInterstitialAd(this, () -> {
            onAdClosed();
        });
    }


    /**
     * Khởi tạo các thành phần của màn hình thiết kế logo:
     * - DesignToolView
     * - StickerView
     * - LayerListView
     */
    private void initViews() {
        // === Khởi tạo các thành phần của StickerView ===

        // Tạo icon Close (Xóa sticker)
        BitmapStickerIcon close = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_close), 0);
        // Each selection-frame icon gets the event its handle triggers; setIcons below registers
        // all four with the canvas.
        close.setIconEvent(new DeleteIconEvent());

        // Tạo icon Scale (Thay đổi kích thước)
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_scale), 3);
        zoom.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipHorizontally = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_flip), 1);
        flipHorizontally.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon rotate = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_round_rotate_left), 2);
        rotate.setIconEvent(new RotateIconEvent());


        // The tool row reports clicks to this activity through the DesignToolListener methods.
        binding.designToolView.setDesignToolViewListener(this);
        // Đặt nền cho vùng chứa StickerView sau khi layout xong
        binding.layoutDesigner.getViewTreeObserver().addOnGlobalLayoutListener(this::updateCanvasBackground);


        // Cấu hình StickerView: thêm icon, cấu hình sự kiện
        binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.COLOR);
        // Starts with a white colour background; isInitialBackground tracks whether the user has
        // changed it yet.
        binding.stickerView.setBgColor(Color.WHITE);
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);
        binding.stickerView.setDispatchToChild(false);
        // Registers the four handles in this order: zoom, rotate, flip, close.
        binding.stickerView.setIcons(Arrays.asList(zoom, rotate, flipHorizontally, close));

        // === Thiết lập các callback cho sticker ===
        binding.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

                // A tap opens the editor for that sticker's type and highlights its row in the
                // layer list.
                showStickerEditor(sticker);

                binding.layerListView.setSelectedSticker(sticker);
            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // New stickers from any path show up in the layer list through this callback.
                refreshLayerList();
            }

            @Override
            public void onStickerLayerChanged(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Vô hiệu hoá sticker đang chọn
                binding.layerListView.setSelectedSticker(null);
                // Clears the layer highlight and rebuilds the list from the canvas, then closes
                // the panel whose sticker has just been deleted.
                binding.layerListView.setStickers(binding.stickerView.getStickers());
                closeExpandTools();
            }

            @Override
            public void onSelectionCleared() {
                // Hides the panel and resets the tool row, then syncs the layer list's highlight
                // with whatever the canvas reports as current.
                setExpandToolsVisible(false);
                binding.designToolView.clearSelection();
                binding.layerListView.setSelectedSticker(binding.stickerView.getCurrentSticker());
            }

            @Override
            public void onStickerTouchFinished(@NonNull Sticker sticker) {

                if (sticker instanceof TextSticker) {
                    // Dragging or scaling a text sticker also updates the remembered style used
                    // for new text.
                    rememberTextSticker((TextSticker) sticker);
                }
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // Touch-down opens the editor at once, before the touch ends.
                showStickerEditor(sticker);
                binding.layerListView.setSelectedSticker(binding.stickerView.getCurrentSticker());
            }
        });

        binding.layerListView.setListener(new LayerListView.LayerListener() {
            @Override
            public void onLockToggled(Sticker sticker) {
                sticker.setLocked(!sticker.isLocked());
                binding.layerListView.refreshChecked();
                binding.stickerView.invalidate();
                // The editor follows only when the toggled sticker is the current one. It closes
                // when isLocked() becomes true and reopens when it becomes false.
                if (binding.stickerView.getCurrentSticker() == sticker) {
                    if (sticker.isLocked()) {
                        // Hide
                        binding.layerListView.setSelectedSticker(null);
                        closeExpandTools();
                    } else {
                        // Show
                        showStickerEditor(sticker);
                    }
                }
            }

            @Override
            public void onLayerMoved(int fromPosition, int toPosition) {
                // The layer list's drag positions are passed as they are to the canvas, which
                // swaps the two layers.
                binding.stickerView.swapLayers(fromPosition, toPosition);
            }

            @Override
            public void onLayerSelected(Sticker sticker) {
                // Selecting a locked layer still makes it the canvas's current sticker but closes
                // the panel instead of opening its editor.
                binding.stickerView.setSelectSticker(sticker);
                binding.stickerView.invalidate();
                if (!sticker.isLocked()) {
                    showStickerEditor(sticker);
                    binding.layerListView.setSelectedSticker(sticker);
                } else {
                    closeExpandTools();
                }
            }

            @Override
            public void onLockAllChanged(boolean locked) {
                // Locks or unlocks every sticker at once, then clears the highlight and closes the
                // panel whatever the new state is.
                binding.stickerView.setAllLock(locked);
                binding.layerListView.refreshChecked();
                binding.stickerView.invalidate();
                // Vô hiệu hoá sticker đang chọn
                binding.layerListView.setSelectedSticker(null);
                closeExpandTools();
            }
        });
        // Keeps stickerViewWidth and stickerViewHeight current after every layout pass of the
        // canvas.
        binding.stickerView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateStickerViewSize);

    }

    // Thiết kế hiện tại cần Premium để lưu
    private boolean isPremiumRequired() {
        // True only when the design is not free and the user is not premium: a free template gives
        // false for anyone, and a premium template gives false once the user is premium.
        return (!isFreeDesign && !isPremiumUser());
    }

    private void onAdClosed() {
        finish();
    }

    private void onCloseExpandTools() {
        // Called through CloseExpandToolsCallback by every panel fragment's close action.
        closeExpandTools();
    }

    private void onFontSelected(Typeface typeface, int style, String fontName) {
        Sticker sticker = binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            // Typeface, style and font name are set together; the name is what duplicate and
            // add-text use later to load the typeface again.
            textSticker.setTypeface(typeface, style);
            textSticker.setFontName(fontName);
            textSticker.resizeText();
            binding.stickerView.invalidate();
            rememberTextSticker(textSticker);
        }
    }

    /**
     * Đặt nền cho vùng chứa StickerView sau khi layout ready.
     */
    private void updateCanvasBackground() {
        // Checker cell size is 10 dp in pixels: density 2.75 gives (int) 27.5 = 27 px.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        // The bitmap covers the container's current width and height, which is why this runs from
        // a layout listener.
        Bitmap bitmap = ImageUtils.createCheckerboardBitmap(binding.layoutDesigner.getWidth(), binding.layoutDesigner.getHeight(), size);
        Drawable background = new BitmapDrawable(getResources(), bitmap);
        binding.layoutDesigner.setBackground(background);
    }

    /**
     * Cập nhật kích thước StickerView vào các biến toàn cục sau khi layout ready.
     */
    private void updateStickerViewSize() {
        // Plain reads of the laid-out size into the volatile fields; they stay 0 until the first
        // layout pass.
        LogoDesignActivity.this.stickerViewWidth = binding.stickerView.getWidth();
        LogoDesignActivity.this.stickerViewHeight = binding.stickerView.getHeight();
    }

    /**
     * Người dùng tap icon show grid
     */
    private void onGridClick(View view) {
        // The grid icon on the canvas toggles grid lines on and off.
        toggleGrid();
    }

    private void onPickMethodOneClick(View v) {
        Intent intent = new Intent(this, ArtImagePickerActivity.class);
        intent.putExtra(KEY_PICK_METHOD, 1);
        // Uses the literal 4, which equals REQUEST_PICK_IMAGE, so the cropped result is handled by
        // that branch of onActivityResult.
        startActivityForResult(intent, 4);
    }

    private void onPickMethodZeroClick(View v) {
        Intent intent = new Intent(this, ArtImagePickerActivity.class);
        intent.putExtra(KEY_PICK_METHOD, 0);
        // Second image source: pick method 0, returning through the same request code 4.
        startActivityForResult(intent, 4);
    }

    private void onImageSourceDismiss(DialogInterface dialog) {
        // Whenever the source dialog is dismissed, the tool row goes back to NONE.
        binding.designToolView.setCurrentTool(DesignTool.ToolType.NONE);
    }

    private void onExportSmallClick(String path, View v) {
        // Export sizes are 512, 1024 and 2048 pixels for small, medium and large.
        exportImage(path, 512);

    }

    private void onExportMediumClick(String path, View v) {
        exportImage(path, 1024);
    }

    private void onExportLargeClick(String path, View v) {
        exportImage(path, 2048);
    }

    /**
     * Người dùng chọn xuất ảnh
     */
    private void onExportClick(View v) {

        // One file name is generated up front and shared by all three size callbacks of the
        // dialog.
        final String path = generateFileName();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


        // Screens 512 px wide or narrower skip the dialog and export at 512 straight away; wider
        // screens get the size dialog with the screen width and the premium flag.
        if (size.x <= 512) {
            exportImage(path, 512);
        } else {
            ExportSizeDialog.with(this)
                    .setPremium(isPremiumUser())
                    .setScreenWidth(size.x)
                    .setOnSmallSizeClick(v1 -> onExportSmallClick(path, v1))
                    .setOnMediumSizeClick(v1 -> onExportMediumClick(path, v1))
                    .setOnLargeSizeClick(v1 -> onExportLargeClick(path, v1))
                    .setExportCallback(new ExportCallback(this, path))
                    .show();
        }

        // The panel is hidden whichever way the export is started.
        setExpandToolsVisible(false);

    }

    @NonNull
    private static String generateFileName() {
        // Appends .png to a name from FileNameGenerator; exportPendingImage calls this again, so
        // an export started after a purchase gets a fresh name.
        return FileNameGenerator.getInstance().generateFileName() + ".png";
    }

    private void onDesignSaved(File result) {
        // When premium is required, the draft is listed as premium by its saved file name;
        // onCreate checks that list to set isFreeDesign when the draft is opened again.
        designSaved = true;
        if (isPremiumRequired()) {
            AppPreferences.getInstance(this).addPremiumDraft(result.getName());
        }
    }

    /**
     * Người dùng chọn lưu thiết kế
     */

    private void onSaveDesignClick(View v) {
        // Draft saving ends in onDesignSaved, which also marks the design as saved for the exit
        // dialog.
        saveDesign(result -> {
            onDesignSaved(result);
        });
    }

    private void requestStoragePermission(String permission) {
        // The literal 5 equals REQUEST_STORAGE_PERMISSION, the code onRequestPermissionsResult
        // checks.
        PermissionUtils.requestPermission(this, permission, 5);
    }

    private void onRationaleDeclined() {
        // Declining the rationale ends the export through onPermissionDenied.
        onPermissionDenied();
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in system settings; on return, the
        // REQUEST_APP_SETTINGS branch checks the permission again.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    private void onSettingsDeclined() {
        onPermissionDenied();
    }

    private void onNavigationClick(View v) {
        // Routes the toolbar's navigation arrow through the same back callback as the system back
        // button.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onNoInternetDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private Unit onStickerTextureDownloaded(AlertDialog loading, Sticker sticker, Background background, File targetMaterialFile) {
        // Returns Unit because downloadAsset takes Kotlin function callbacks. The loading dialog
        // closes first, then the downloaded file is decoded and applied to the sticker captured
        // when the download started.
        loading.dismiss();

        Bitmap texture = BitmapFactory.decodeFile(targetMaterialFile.getPath());
        applyStickerTexture(sticker, background.path, texture);
        return Unit.INSTANCE;
    }

    private static Unit onStickerTextureDownloadFailed(AlertDialog loading) {
        // A failed download only closes the loading dialog; the sticker keeps its current fill.
        loading.dismiss();
        return Unit.INSTANCE;
    }

    private Unit onTextTextureDownloaded(AlertDialog loading, TextSticker textSticker, Background background, File targetMaterialFile) {
        // Closes the loading dialog, then decodes the downloaded file and sets it as the text
        // sticker's background.
        loading.dismiss();

        Bitmap texture = BitmapFactory.decodeFile(targetMaterialFile.getPath());
        applyTextBackgroundTexture(textSticker, background.path, texture);
        return Unit.INSTANCE;
    }

    private static Unit onTextTextureDownloadFailed(AlertDialog loading) {
        // A failed download only closes the loading dialog; the text background stays as it was.
        loading.dismiss();
        return Unit.INSTANCE;
    }

    private void onTextNoInternetDialogClick(DialogInterface dialog, int which) {
        // Confirming the no-internet message closes only that dialog.
        dialog.dismiss();
    }

    /**
     * Lưu thông tin gradient hoặc texture của sticker vào bundle
     */
    private void putFillArguments(Bundle bundle, Sticker sticker) {
        // Writes nothing for unfilled stickers. A filled sticker is sent as a gradient or, failing
        // that, as a texture; the gradient direction is stored only for style 0 and the radius
        // only for other styles, matching how the gradient handlers set them.
        if (sticker.isFilled()) {
            if (sticker.isApplyGradient()) {
                bundle.putBoolean("is_gradient", true);
                bundle.putInt("gradient_start_color", sticker.getStartGradientColor());
                bundle.putInt("gradient_end_color", sticker.getEndGradientColor());
                bundle.putInt("gradient_style", sticker.getGradientStyle());
                if (sticker.getGradientStyle() == 0) {
                    bundle.putString("gradient_direction", sticker.getGradientDirection().name());
                } else {
                    bundle.putFloat("gradient_radius_percent", sticker.getGradientRadiusPercent());
                }
            } else {
                bundle.putBoolean("is_texture", true);
                bundle.putString("texture_path", sticker.getColorTexturePath());
                bundle.putFloat("key_color_texture_scale", sticker.getTextureScale());
            }
        }
    }

    /**
     * Cập nhật giao diện ứng với object đang được chọn
     */
    private void showStickerEditor(Sticker sticker) {
        // Picks the editor panel from the sticker type. Art and ImageSticker stickers open
        // artEditorFragment, text stickers open textEditFragment, and other types change nothing.
        // DrawableSticker is tested first, so any subtype of it gets the art editor.
        if (sticker instanceof DrawableSticker) {

            DrawableSticker drawableSticker = (DrawableSticker) sticker;

            Bundle bundle = new Bundle();
            // Opacity comes from the sticker's drawable, unlike image stickers, which report it
            // through getImageAlpha.
            bundle.putInt("key_alpha", drawableSticker.getDrawable().getAlpha());
            // A colour level wins over a flat colour when both are set; with neither, the panel
            // gets no colour key.
            if (drawableSticker.hasColorLevel()) {
                bundle.putInt("key_color_level", drawableSticker.getColorLevel());
            } else if (drawableSticker.hasColorFilter()) {
                bundle.putInt("key_color", drawableSticker.getColorFilter());
            }

            bundle.putFloat("key_x", drawableSticker.getXRotation());
            bundle.putFloat("key_y", drawableSticker.getYRotation());
            bundle.putFloat("key_z", drawableSticker.getZRotation());
            bundle.putInt("key_outline_width", drawableSticker.getOutlineWidth());
            bundle.putInt("key_outline_color", drawableSticker.getOutlineColor());


            putFillArguments(bundle, drawableSticker);


            // Arguments are replaced on every call so the panel shows this sticker's values;
            // showExpandTool then swaps the fragment into the panel frame.
            artEditorFragment.setArguments(bundle);
            showExpandTool(artEditorFragment);
            setExpandToolsVisible(true);
            binding.designToolView.setCurrentTool(DesignTool.ToolType.ART);


        } else if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;

            Bundle bundle = new Bundle();
            // The text panel gets every text property in one bundle, so switching between text
            // stickers reloads all its controls.
            bundle.putInt("key_text_alpha", textSticker.getTextAlpha());
            bundle.putInt("key_text_color", textSticker.getTextColor());
            bundle.putInt("key_background_alpha", textSticker.getBackgroundAlpha());

            // Only the matching background key is written: a colour for COLOR, a texture name and
            // scale for TEXTURE, nothing for other types.
            if (textSticker.getBackgroundType() == TextSticker.BackgroundType.COLOR) {
                bundle.putInt("key_background_color", textSticker.getBackgroundColor());
            } else if (textSticker.getBackgroundType() == TextSticker.BackgroundType.TEXTURE) {
                bundle.putString("key_background_texture_path", textSticker.getBgTextureName());
                bundle.putFloat("key_bg_texture_scale", textSticker.getBgTextureScale());
            }

            bundle.putFloat("key_shadow_radius", textSticker.getShadowLevel());
            bundle.putInt("key_shadow_color", textSticker.getShadowColor());
            bundle.putFloat("key_x", textSticker.getXRotation());
            bundle.putFloat("key_y", textSticker.getYRotation());
            bundle.putFloat("key_z", textSticker.getZRotation());
            bundle.putString("key_font_name", textSticker.getFontName());
            // Alignment is sent as the enum's string form.
            bundle.putString("key_text_alignment", textSticker.getAlign().toString());
            bundle.putFloat("key_text_letter_spacing", textSticker.getLetterSpacing());
            bundle.putFloat("key_text_line_spacing", textSticker.getLineSpacingMultiplier());
            bundle.putFloat("key_text_curvature", textSticker.getCurvature());
            bundle.putInt("key_text_outline_width", textSticker.getOutlineWidth());
            bundle.putInt("key_text_outline_color", textSticker.getOutlineColor());
            putFillArguments(bundle, textSticker);


            textEditFragment.setArguments(bundle);
            showExpandTool(textEditFragment);
            setExpandToolsVisible(true);
            binding.designToolView.setCurrentTool(DesignTool.ToolType.TEXT);
        } else if (sticker instanceof ImageSticker) {

            ImageSticker bitmapSticker = (ImageSticker) sticker;
            Bundle bundle = new Bundle();

            bundle.putInt("key_alpha", bitmapSticker.getImageAlpha());
            // A filled image sticker sends no colour key; its gradient or texture goes in through
            // putFillArguments further down.
            if (bitmapSticker.isFilled()) {

            } else if (bitmapSticker.hasColorLevel()) {
                bundle.putInt("key_color_level", bitmapSticker.getColorLevel());
            } else if (bitmapSticker.hasColorFilter()) {
                bundle.putInt("key_color", bitmapSticker.getColorFilter());
            }


            bundle.putFloat("key_x", bitmapSticker.getXRotation());
            bundle.putFloat("key_y", bitmapSticker.getYRotation());
            bundle.putFloat("key_z", bitmapSticker.getZRotation());
            bundle.putInt("key_outline_width", bitmapSticker.getOutlineWidth());
            bundle.putInt("key_outline_color", bitmapSticker.getOutlineColor());

            putFillArguments(bundle, bitmapSticker);


            artEditorFragment.setArguments(bundle);
            showExpandTool(artEditorFragment);
            setExpandToolsVisible(true);
            binding.designToolView.setCurrentTool(DesignTool.ToolType.ART);


        }
    }

    private void logTemplateSave() {
        // Logs only for screens opened through newIntent with a template path and a non-empty
        // source.
        if (!getIntent().hasExtra(KEY_TEMPLATE_PATH)) {
            return;
        }
        if (templateSource.isEmpty()) {
            return;
        }

        String templatePath = getIntent().getStringExtra(KEY_TEMPLATE_PATH);
        // Keeps the part after the last '/', so "folder/logo1" gives "logo1"; a path without '/'
        // is kept whole, since lastIndexOf returns -1 and the substring starts at 0.
        String name = templatePath.substring(templatePath.lastIndexOf("/") + 1);
        FirebaseAnalysisHelper.INSTANCE.logTemplateSave(this, templateSource, name);
    }

    public static Intent newIntent(Context context, String source, String templatePath, boolean isFree) {
        // Logs the open event and sets the static source before building the intent; the free flag
        // becomes isFreeDesign in onCreate.
        FirebaseAnalysisHelper.INSTANCE.logTemplateOpen(context, source);
        LogoDesignActivity.templateSource = source;
        Intent intent = new Intent(context, LogoDesignActivity.class);
        intent.putExtra(KEY_TEMPLATE_PATH, templatePath);
        intent.putExtra(KEY_TEMPLATE_FREE, isFree);
        return intent;
    }

    private void toggleGrid() {
        // The icon shows what the next tap does: the grid-off icon while the grid is visible, the
        // grid-on icon while it is hidden.
        boolean show = !binding.stickerView.isGridShown();
        binding.stickerView.setGridShown(show);
        if (show) {
            binding.imageShowGrid.setImageResource(R.drawable.ic_grid_off_white_24dp);
        } else {
            binding.imageShowGrid.setImageResource(R.drawable.ic_grid_on_white_24dp);
        }
        binding.stickerView.invalidate();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // dialogId matches the COLOR_DIALOG_* constants. Cases 0 and 5 act on art and image
        // stickers and echo the colour back to the art panel; cases 1 to 4 act only when the
        // current sticker is text and echo it to the text panel. None of these cases changes the
        // palette snapshot.
        switch (dialogId) {
            case 0:
                // color for sticker
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }

                if (sticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    drawableSticker.setColorLevelOn(false);
                    drawableSticker.setColorFilterOn(true);
                    drawableSticker.setColorFilter(color);
                    binding.stickerView.invalidate();
                } else if (sticker instanceof ImageSticker) {
                    ImageSticker bitmapSticker = (ImageSticker) sticker;
                    bitmapSticker.setColorLevelOn(false);
                    bitmapSticker.setColorFilterOn(true);
                    bitmapSticker.setColorFilter(color);
                    binding.stickerView.invalidate();
                }
                // The art panel is told the colour even when the selection is of another type.
                artEditorFragment.setArtColorSelected(color);

                break;
            case 1:
                // color for text
                if (binding.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) binding.stickerView.getCurrentSticker();
                    if (textSticker == null) {
                        return;
                    }
                    textSticker.setTextColor(color);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    // Only this and case 2 skip rememberTextSticker; cases 3 and 4 store the new
                    // style.
                    textEditFragment.setTextColorValue(color);
                }

                break;
            case 2:
                if (binding.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) binding.stickerView.getCurrentSticker();
                    if (textSticker == null) {
                        return;
                    }
                    textSticker.setShadowColor(color);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    textEditFragment.setShadowColorValue(color);

                }

                break;
            case 3:
                if (binding.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) binding.stickerView.getCurrentSticker();
                    if (textSticker == null) {
                        return;
                    }
                    // The type is set to COLOR before the colour, so a texture background is
                    // replaced by the picked colour.
                    textSticker.setBackgroundType(TextSticker.BackgroundType.COLOR);
                    textSticker.setBackgroundColor(color);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    textEditFragment.setBackgroundColorValue(color);
                    rememberTextSticker(textSticker);

                }
                break;
            case 4:
                if (binding.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) binding.stickerView.getCurrentSticker();
                    if (textSticker == null) {
                        return;
                    }
                    textSticker.setOutlineColor(color);
                    textSticker.resizeText();
                    binding.stickerView.invalidate();
                    textEditFragment.setOutlineColorValue(color);
                    rememberTextSticker(textSticker);

                }

                break;
            case 5:
                Sticker sticker2 = binding.stickerView.getCurrentSticker();
                if (sticker2 == null) {
                    return;
                }


                if (sticker2 instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker2;
                    drawableSticker.setOutlineColor(color);
                    binding.stickerView.invalidate();
                } else if (sticker2 instanceof ImageSticker) {
                    ImageSticker bitmapSticker = (ImageSticker) sticker2;
                    bitmapSticker.setOutlineColor(color);
                    binding.stickerView.invalidate();
                }
                artEditorFragment.setArtOutlineColorSelected(color);

                break;
        }
    }

    /**
     * Intent extra keys written by newIntent and read in onCreate and logTemplateSave.
     */
    static final String KEY_TEMPLATE_PATH = "KEY_TEMPLATE_PATH";
    static final String KEY_TEMPLATE_FREE = "KEY_TEMPLATE_FREE";


    @Override
    public void onAlphaChanged(int alpha) {
        // Sets the opacity of the background effect layer, not of the background itself.
        binding.stickerView.setBackgroudEffectAlpha(alpha);
        binding.stickerView.invalidate();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by request code. A cancelled art pick closes the panel, a
        // cancelled text entry closes it only when a tool is active, and a cancelled image pick
        // only resets the tool row.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ART_GALLERY) {
            if (resultCode == RESULT_OK) {
                // The art file path comes back under KEY_ART_PATH. A file that cannot become a
                // sticker throws from createArtSticker; the exception is printed and the canvas is
                // left unchanged.
                String artPath = data.getStringExtra("KEY_ART_PATH");
                try {
                    DrawableSticker drawableSticker = createArtSticker(artPath);
                    binding.stickerView.addSticker(drawableSticker);

                    if (colorState != null) {
                        // While a palette snapshot exists, new art joins it with its current
                        // filter colour, so a palette reset restores it as it was added.
                        colorState.addOrUpdateStickerColor(System.identityHashCode(drawableSticker), drawableSticker.getColorFilter());
                    }


                    showStickerEditor(drawableSticker);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                closeExpandTools();
            }
        } else if (requestCode == REQUEST_ADD_TEXT) {
            if (resultCode == RESULT_OK) {
                String text = data.getStringExtra("key_text");
                TextSticker textSticker;
                // With no remembered style the text gets defaults: centred, black, style 0.
                // Otherwise the last text sticker's style is cloned and only the text is replaced.
                if (lastTextSticker == null) {
                    textSticker = new TextSticker(this);
                    textSticker.setText(text);
                    textSticker.setAlign(Layout.Alignment.ALIGN_CENTER);
                    binding.stickerView.getLargestTextSize();
                    textSticker.getPaintTextSize();
                    textSticker.setTextColor(ContextCompat.getColor(this, R.color.black));
                    textSticker.setTextStyle(0);
                    textSticker.resizeText();
                    binding.stickerView.addSticker(textSticker);
                } else {
                    try {
                        // The typeface is loaded again from the stored font name when one is set;
                        // the clone is then added, selected and kept within the canvas the same
                        // way addStickerAndSelect does.
                        textSticker = lastTextSticker.clone();
                        textSticker.setText(text);
                        if (!textSticker.getFontName().isEmpty()) {
                            textSticker.setTypeface(AssetFileReader.getInstance(this).getTypeface(textSticker.getFontName()));
                        }
                        textSticker.resizeText();
                        binding.stickerView.addStickerInPlace(textSticker);
                        binding.stickerView.setSelectSticker(textSticker);
                        binding.stickerView.constrainCurrentSticker();
                        binding.stickerView.invalidate();
                    } catch (CloneNotSupportedException e) {
                        // A failed clone is rethrown unchecked.
                        throw new RuntimeException(e);
                    }

                }
                try {
                    rememberTextSticker(textSticker.clone());
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
                // The new sticker becomes the selection on canvas and in the layer list, and its
                // editor opens.
                binding.stickerView.setSelectSticker(textSticker);
                binding.layerListView.setSelectedSticker(textSticker);
                rememberTextSticker(textSticker);
                showStickerEditor(textSticker);
            } else {
                // Closing the panel only when some tool is active leaves an idle tool row
                // untouched.
                if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
                    closeExpandTools();
                }
            }
        } else if (requestCode == REQUEST_EDIT_TEXT) {
            if (resultCode == RESULT_OK) {
                if (editingSticker == null) {
                    return;
                }
                String text = data.getStringExtra("key_text");
                // The returned text goes into the sticker that was being edited, which is
                // reselected even if the selection changed while the input screen was open.
                binding.stickerView.setSelectSticker(editingSticker);
                TextSticker textSticker = (TextSticker) editingSticker;
                textSticker.setText(text);
                textSticker.resizeText();
                binding.stickerView.invalidate();
                binding.layerListView.setSelectedSticker(editingSticker);
                showStickerEditor(editingSticker);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker leaves the cropped bitmap in BitmapCache under key_cropped_bitmap;
                // onDestroy clears that cache.
                Bitmap cropped = BitmapCache.getInstance().getBitmaps().get("key_cropped_bitmap");
                ImageSticker bitmapSticker = createBitmapSticker(cropped);
                binding.stickerView.addSticker(bitmapSticker);
                showStickerEditor(bitmapSticker);
            } else {
                binding.designToolView.clearSelection();
            }
        } else if (requestCode == REQUEST_APP_SETTINGS) {
            // Người dùng đã quay lại từ settings
            String permission = PermissionUtils.getStoragePermission();
            // Back from system settings: if the permission is now granted, the pending export runs
            // with the stored name and size.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                saveImage(pendingFileName, pendingSize);
            } else {
                // Still denied after visiting settings, so it is recorded as permanently denied;
                // while no rationale is due, the next export shows the settings dialog instead of
                // asking.
                AppPreferences.getInstance(this).setPermissionDeniedPermanently(permission, true);
                Toast.makeText(this, R.string.request_permission_explain, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setImageUri(Uri imageUri) {
        // Both Glide caches are off, so every pick is read fresh from the URI. submit() starts the
        // load without a view target, and the listener does the work.
        Glide.with(this)
                .asBitmap()
                .load(imageUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(new RequestListener<Bitmap>() {
                    private void onBackgroundImageLoaded() {

                        refreshBackgroundTool();
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // A first background change also forces full opacity, as in the other
                        // background setters.
                        if (isInitialBackground) {
                            isInitialBackground = false;
                            binding.stickerView.setBgAlpha(255);
                        }
                        // The canvas keeps a mutable copy of the loaded bitmap as its background
                        // material; a missing or recycled copy throws.
                        Bitmap resultBitmap = resource.copy(resource.getConfig(), true);
                        if (resultBitmap == null || resultBitmap.isRecycled()) {
                            throw new RuntimeException("cropped bitmap is null!!");
                        }

                        binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.IMAGE);
                        binding.stickerView.setBgMaterial(resultBitmap);
                        binding.stickerView.invalidate();
                        // The panel refresh goes through runOnUiThread, so it runs on the main
                        // thread whichever thread delivers this callback.
                        runOnUiThread(this::onBackgroundImageLoaded);
                        // Returning false lets Glide continue delivering the resource to the
                        // submit target as usual.
                        return false;
                    }
                }).submit();
    }

    @Override
    public void onColorsReset() {
        // Restores the snapshot: the background colour first, then each art, image or text sticker
        // still listed in it; stickers missing from the map, such as those a gradient removed, are
        // skipped. Colour-level stickers get their level turned back on, since applying a palette
        // turned it off.
        if (colorState != null) {
            binding.stickerView.setBgColor(colorState.getBackgroundColor());
            for (Sticker sticker : binding.stickerView.getStickers()) {
                int stickerHash = System.identityHashCode(sticker);
                if (sticker instanceof DrawableSticker) {
                    if (!colorState.getStickerColors().containsKey(stickerHash)) {
                        continue;
                    }
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    drawableSticker.setColorFilter(colorState.getStickerColors().get(stickerHash));
                    if (colorLevelStickers.contains(stickerHash)) drawableSticker.setColorLevelOn(true);
                } else if (sticker instanceof ImageSticker) {
                    if (!colorState.getStickerColors().containsKey(stickerHash)) {
                        continue;
                    }
                    ImageSticker drawableSticker = (ImageSticker) sticker;
                    drawableSticker.setColorFilter(colorState.getStickerColors().get(stickerHash));
                    if (colorLevelStickers.contains(stickerHash)) drawableSticker.setColorLevelOn(true);
                } else if (sticker instanceof TextSticker) {
                    if (!colorState.getStickerColors().containsKey(stickerHash)) {
                        continue;
                    }
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(colorState.getStickerColors().get(stickerHash));
                }
            }
            binding.stickerView.invalidate();
            refreshLayerList();
        }
        // Cleared even without a snapshot, so the next palette takes a fresh one.
        colorState = null;
    }

    @Override
    public void onArtToolClicked() {
        // An open panel is closed before the gallery opens.
        if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
            closeExpandTools();
        }
        Intent intent = new Intent(this, ArtGalleryActivity.class);
        // The literal 1 equals REQUEST_ART_GALLERY, so the chosen art comes back through that
        // branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void closeExpandTools() {
        // Clears the selection on the canvas, the tool row and the layer list together, then
        // slides the panel away.
        binding.stickerView.clearSelection();
        binding.designToolView.clearSelection();
        binding.layerListView.setSelectedSticker(null);
        setExpandToolsVisible(false);
    }

    /**
     * Lấy hướng gradient của nền
     */
    @Override
    public StyleOptions.GradientDirection getGradientDirection() {
        // Background gradient settings are read straight from the canvas when the background panel
        // asks.
        return binding.stickerView.getBgGradientDirection();
    }

    private void onPermissionDenied() {
    }

    /**
     * Lấy kiểu gradient của nền
     */
    @Override
    public int getGradientStyle() {
        return binding.stickerView.getBgGradientStyle();
    }

    private DrawableSticker createArtSticker(String fileName) throws RuntimeException {
        // Drawable.createFromPath returns null for a file it cannot decode, and mutate then
        // throws; onActivityResult catches that as a RuntimeException. mutate gives the sticker
        // its own drawable state, so tinting it does not affect other drawables from the same
        // source.
        Drawable d = Drawable.createFromPath(fileName);
        return new DrawableSticker(d.mutate());
    }

    private void refreshBackgroundTool() {
        // Rebuilds the background panel's arguments from the canvas; a panel already on screen
        // refreshes in place, otherwise it is swapped in. The panel's slide position is not
        // changed here.
        Bundle bundle = createBackgroundArguments();
        backgroundEditFragment.setArguments(bundle);

        if (backgroundEditFragment.isDisplayed()) {
            backgroundEditFragment.refresh();
        } else {
            showExpandTool(backgroundEditFragment);
        }
    }

    // Chặn chụp màn hình khi chưa phải Premium
    private void preventScreenshots() {
        // Checked once, at creation: for non-premium users FLAG_SECURE blocks screenshots and
        // screen recording of this window. This class sets the flag only here.
        if (!isPremiumUser()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Cập nhật lại danh sách layer trong LayerListView
     */
    private void refreshLayerList() {
        // Rebuilds the rows from the canvas stack, then highlights the canvas's current sticker,
        // which may be null.
        binding.layerListView.setStickers(binding.stickerView.getStickers());
        binding.layerListView.setSelectedSticker(binding.stickerView.getCurrentSticker());
    }

    private DrawableSticker createAssetSticker(String assetName) throws IOException {
        // Loads a drawable through AssetFileReader and mutates it so the sticker has its own
        // drawable state.
        Drawable d = AssetFileReader.getInstance(this).loadDrawable(assetName);
        return new DrawableSticker(d.mutate());
    }

    private void addStickerAndSelect(Sticker sticker) {
        // Used for duplicates: the sticker is added with addStickerInPlace, selected, kept inside
        // the canvas by constrainCurrentSticker, then its editor opens and its layer row is
        // highlighted.
        binding.stickerView.addStickerInPlace(sticker);
        binding.stickerView.setSelectSticker(sticker);
        binding.stickerView.constrainCurrentSticker();
        binding.stickerView.invalidate();
        showStickerEditor(sticker);
        binding.layerListView.setSelectedSticker(sticker);
    }

    private void updateStickerColorTexture(Background background) {
        // Finds the texture in three steps: background.path as a local file, then the downloaded
        // asset file for background.name, then a download behind a non-cancellable loading dialog
        // when the network is up; without network a message is shown and the sticker keeps its
        // fill. RuntimeExceptions are dropped and IOExceptions logged, so a texture that fails to
        // load leaves the sticker as it was.
        Sticker sticker = binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }

        try {
            File targetMaterialFile = new File(background.path);
            // check asset exists
            if (targetMaterialFile.exists()) {
                // The local file is read through AssetFileReader, while downloaded assets are
                // decoded with BitmapFactory.
                Bitmap texture = AssetFileReader.getInstance(this).loadBitmap(background.path);
                applyStickerTexture(sticker, background.path, texture);
                return;
            } else {
                targetMaterialFile = AssetFirebase.Companion.getInstance(this).getAssetFile(background.name);
                if (targetMaterialFile.exists()) {
                    Bitmap texture = BitmapFactory.decodeFile(targetMaterialFile.getPath());
                    applyStickerTexture(sticker, background.path, texture);
                } else {
                    if (isNetworkAvailable()) {
                        AlertDialog loading = new AlertDialog.Builder(this).setView(R.layout.dialog_download_assets).setCancelable(false).create();
                        loading.show();

                        // The sticker is captured now, so the texture lands on this sticker when
                        // the download finishes even if the selection changed in the meantime.
                        AssetFirebase.Companion.getInstance(this).downloadAsset(background.name,
                                (file) -> {
                                    return onStickerTextureDownloaded(loading, sticker, background, file);
                                }, () -> {
                                    return onStickerTextureDownloadFailed(loading);
                                });
                    } else {
                        // Confirming the no-internet message closes only the dialog; the design
                        // stays open.
                        new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.no_internet_access).setPositiveButton(R.string.ok, (dialog, which) -> {
                            onNoInternetDialogClick(dialog, which);
                        }).create().show();
                    }
                }
            }
        } catch (RuntimeException e) {
        } catch (IOException e) {
            Log.e(TAG, "updateStickerColorTexture: ", e);
        }
    }

    /**
     * Cập nhật texture cho sticker hoặc text
     *
     * @param path     texture's path
     * @param bitmap
     */
    private void applyStickerTexture(Sticker sticker, String path, Bitmap bitmap) {
        // The path is stored with the bitmap on the sticker; putFillArguments later reads it back
        // through getColorTexturePath.
        sticker.setColorTexture(path, bitmap);
        if (sticker instanceof TextSticker) {
            rememberTextSticker((TextSticker) sticker);
        }
        binding.stickerView.invalidate();
    }

    /**
     * Lấy thông tin của nền để truyền vào Fragment background
     */
    @NonNull
    private Bundle createBackgroundArguments() {
        // Alpha, style and shape are always sent, style and shape as their string values; texture
        // scale is added only for TEXTURE style.
        Bundle bundle = new Bundle();
        bundle.putInt("key_bg_alpha", binding.stickerView.getBgAlpha());
        bundle.putString("key_bg_style", binding.stickerView.getBgStyle().getValue());
        if (binding.stickerView.getBgStyle().equals(BackgroundOptions.BackgroundStyle.TEXTURE)) {
            bundle.putDouble("key_txt_scale", binding.stickerView.getTextureScale());
        }
        bundle.putString("key_bg_shape", binding.stickerView.getBgShape().getValue());

        return bundle;
    }

    private void updateStickerTexture(Background background) {
        // Unlike updateStickerColorTexture, this reads only background.path and removes the
        // sticker from the palette snapshot before loading. createScaledBitmap with the texture's
        // own width and height and no filtering gives a bitmap of the same size.
        Sticker sticker = binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        if (colorState != null) {
            colorState.removeStickerColor(System.identityHashCode(sticker));
        }
        try {
            Bitmap texture = AssetFileReader.getInstance(this).loadBitmap(background.path);
            Bitmap bitmap = Bitmap.createScaledBitmap(texture, texture.getWidth(), texture.getHeight(), false);
            applyStickerTexture(sticker, background.path, bitmap);
        } catch (RuntimeException e) {
        } catch (IOException e) {
            Log.e(TAG, "updateStickerTexture: ", e);
        }
    }

    private void updateTextBackgroundTexture(Background background) {
        // Uses the same three-step lookup as updateStickerColorTexture, for the text background.
        // rememberTextSticker after the try runs even while a download is still pending; when the
        // download lands, applyTextBackgroundTexture stores the style again with the texture.
        Sticker sticker = binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            try {

                File targetMaterialFile = new File(background.path);
                // check asset exists
                if (targetMaterialFile.exists()) {
                    Bitmap texture = AssetFileReader.getInstance(this).loadBitmap(background.path);
                    applyTextBackgroundTexture(textSticker, background.path, texture);
                } else {
                    targetMaterialFile = AssetFirebase.Companion.getInstance(this).getAssetFile(background.name);
                    if (targetMaterialFile.exists()) {
                        Bitmap texture = BitmapFactory.decodeFile(targetMaterialFile.getPath());
                        applyTextBackgroundTexture(textSticker, background.path, texture);
                        return;
                    } else {
                        if (isNetworkAvailable()) {
                            AlertDialog loading = new AlertDialog.Builder(this).setView(R.layout.dialog_download_assets).setCancelable(false).create();
                            loading.show();

                            AssetFirebase.Companion.getInstance(this).downloadAsset(background.name, (file) -> {
                                return onTextTextureDownloaded(loading, textSticker, background, file);
                            }, () -> {
                                return onTextTextureDownloadFailed(loading);
                            });
                        } else {
                            new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.no_internet_access).setPositiveButton(R.string.ok, (dialog, which) -> {
                                onTextNoInternetDialogClick(dialog, which);
                            }).create().show();
                        }
                    }
                }
            } catch (RuntimeException e) {
            } catch (IOException e) {
                Log.e(TAG, "updateTextBackgroundTexture: ", e);
            }
            // Lưu vào cache
            rememberTextSticker(textSticker);
        }
    }

    private void applyTextBackgroundTexture(TextSticker textSticker, String path, Bitmap bitmap) {
        // Only the file name after the last '/' is kept as the texture name, so
        // "textures/wood.png" becomes "wood.png"; the bitmap is copied at its own size and the
        // background type switches to TEXTURE.
        Bitmap texture2 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        textSticker.setBgTextureName(path.substring(path.lastIndexOf('/') + 1));
        textSticker.setBgTexture(texture2);
        textSticker.setBackgroundType(TextSticker.BackgroundType.TEXTURE);
        binding.stickerView.invalidate();
        rememberTextSticker(textSticker);
    }

    private void saveDesign(DesignSaveTask.OnSaveListener callback) {
        // DesignSaveTask saves the canvas from this activity and reports the saved file to the
        // callback; onDesignSaved and the exit flow both use that file's name.
        DesignSaveTask task = new DesignSaveTask(LogoDesignActivity.this);
        task.setOnSaveListener(callback);
        task.execute();
    }

    /**
     * Hỏi xin quyền lưu (nếu cần) rồi xuất ảnh
     */
    void exportImage(String path, int size) {
        // The target is stored first so every later branch, including a permission result or a
        // return from settings, can save with the same values.
        this.pendingFileName = path;
        this.pendingSize = size;
        // From UPSIDE_DOWN_CAKE on, saving starts with no storage permission check; older versions
        // go through the permission flow below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            saveImage(path, size);
        } else {
            final String permission = PermissionUtils.getStoragePermission();
            if (!PermissionUtils.hasPermission(this, permission)) { // chưa được cấp quyền lưu
                // A due rationale is explained before asking again. Otherwise a permission
                // recorded as permanently denied leads to the settings dialog, and anything else
                // gets a plain request with code 5, which onRequestPermissionsResult handles.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) { // Quyền đã từng bị deny
                    PermissionUtils.showRationaleDialog(this, permission, PermissionUtils.getPermissionMessage(this), () -> {
                        requestStoragePermission(permission);
                    }, () -> {
                        onRationaleDeclined();
                    });
                } else {
                    boolean isDeniedForever = AppPreferences.getInstance(this).isPermissionDeniedPermanently(permission);
                    if (!isDeniedForever) {
                        PermissionUtils.requestPermission(this, permission, 5);
                    } else {
                        PermissionUtils.showSettingsDialog(this, permission, PermissionUtils.getPermissionMessage(this), () -> {
                            openAppSettings();
                        }, () -> {
                            onSettingsDeclined();
                        });
                    }
                }
            } else {
                saveImage(path, size);
            }
        }
    }

    private void saveImage(String path, int size) {
        // Resets the tool row before ImageSaveTask writes the canvas at the given size to the
        // given file name.
        binding.designToolView.setCurrentTool(DesignTool.ToolType.NONE);
        new ImageSaveTask(path, size, this).execute();
    }

    private void purchaseProduct(ProductDetails product) {
        // A null product, for example when product details are not loaded, starts no purchase.
        if (product != null) {
            launchPurchase(product, new BillingActivityLifeCycle.PurchaseCallback() {
                @Override
                public void onFailed() {
                }

                @Override
                public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<? extends Purchase> purchases) {
                    // Premium is read from isPremiumUser() after the update, not from the purchases
                    // list. Nothing happens unless it is now true.
                    if (LogoDesignActivity.this.isPremiumUser()) {
                        // Updates the premium flags in AdsConfig and PremiumState, dismisses the
                        // sheet if visible, rebuilds the menu so the normal save item returns,
                        // hides the banner, and runs any export that was waiting for the purchase.
                        AdsConfig.isPremium = true;
                        PremiumState.setPremium(LogoDesignActivity.this, true);
                        if (purchaseDialog != null && purchaseDialog.isVisible()) {
                            purchaseDialog.dismiss();
                        }
                        LogoDesignActivity.this.invalidateOptionsMenu();
                        updateBannerVisibility();
                        Toast.makeText(LogoDesignActivity.this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show();
                        exportPendingImage();
                    }
                }
            });
        }
    }

    /**
     * Hiển thị bottom sheet mua Premium
     */
    private void showPurchaseDialog(boolean showMaybeLater) {
        // showMaybeLater is true from the premium save menu item and false from
        // requestPremiumExport.
        purchaseDialog = new PurchaseBottomSheetDialogFragment();
        purchaseDialog.setShowMaybeLater(showMaybeLater);
        purchaseDialog.setCallback(new PurchaseBottomSheetDialogFragment.PurchaseCallback() {
            @Override
            public void onPurchaseClick() {
                ProductDetails product = BillingManager.getInstance().getProductDetails("premium_weekly_14");
                purchaseProduct(product);
            }

            @Override
            public void onMaybeLaterClick() {
                // Goes through the activity's back dispatcher, so the same
                // close-panel-or-confirm-exit handling runs as for the back button.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onDismiss() {

            }
        });
        try {
            // show can throw IllegalStateException when the fragment manager's state is already
            // saved; the error is printed and the price event below is still posted.
            purchaseDialog.show(getSupportFragmentManager(), purchaseDialog.getTag());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Price and trial days come from BillingManager2's product map, while the purchase itself
        // reads the product from BillingManager.
        Map<String, ProductDetails> productDetailsMap = BillingManager2.INSTANCE.getProductDetailsMap();

        // Price and free-trial days are read for the same product id the purchase button buys.
        PurchaseInfo premium = new PurchaseInfo(getFormattedPrice(productDetailsMap.get("premium_weekly_14")), getFreeTrialDays(productDetailsMap.get("premium_weekly_14")));


        // EventBus delivers the price info to subscribers of BillingSetupSuccessEvent.
        EventBusUtils.post(new BillingSetupSuccessEvent(premium));
    }

    private void saveColorState() {
        // Builds the palette snapshot and rebuilds colorLevelStickers from scratch. Filled
        // stickers are skipped, as onPaletteSelected skips them; art and image stickers record
        // their filter colour, or 0 without a filter, and text records its text colour. Keys are
        // identity hash codes, so entries follow sticker objects rather than positions in the
        // stack.
        Map<Integer, Integer> stickerColors = new HashMap<>();
        colorLevelStickers.clear();
        List<Sticker> stickers = binding.stickerView.getStickers();
        for (Sticker sticker : stickers) {
            if (sticker.isFilled()) {
                continue;
            }
            int id = System.identityHashCode(sticker);

            if (sticker instanceof DrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                stickerColors.put(id, drawableSticker.hasColorFilter() ? drawableSticker.getColorFilter() : 0);
                if (drawableSticker.hasColorLevel()) colorLevelStickers.add(id);
            } else if (sticker instanceof ImageSticker) {
                ImageSticker bitmapSticker = (ImageSticker) sticker;
                stickerColors.put(id, bitmapSticker.hasColorFilter() ? bitmapSticker.getColorFilter() : 0);
                if (bitmapSticker.hasColorLevel()) colorLevelStickers.add(id);
            } else if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                stickerColors.put(id, textSticker.getTextColor());
            }
        }
        colorState = new DesignColorState(binding.stickerView.getBgColor(), stickerColors);
    }

    private ImageSticker createBitmapSticker(Bitmap image) {
        // The bitmap goes through ImageSticker.scaleDown before it becomes a sticker.
        return new ImageSticker(ImageSticker.scaleDown(image));
    }

    @Override
    public void onBillingSetupSuccess() {
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // The navigation arrow goes through the back dispatcher via onNavigationClick.
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
    }

    private void addDrawableSticker(final int resDrawableId) {
        // The drawable is mutated so tinting this sticker does not touch other drawables from the
        // same resource.
        Drawable d = ContextCompat.getDrawable(this, resDrawableId);
        DrawableSticker drawableSticker = new DrawableSticker(d.mutate());
        binding.stickerView.addSticker(drawableSticker);
    }

    private void rememberTextSticker(TextSticker textSticker) {
        // Stores a clone, not the sticker itself, so later edits on the canvas do not change the
        // saved style; a failed clone keeps the previous one.
        try {
            lastTextSticker = textSticker.clone();
        } catch (CloneNotSupportedException e) {
        }

    }

    private void addBitmapSticker(final Bitmap image) {
        // Wraps the bitmap in a BitmapDrawable so it can be added as a DrawableSticker.
        Drawable drawable = new BitmapDrawable(getResources(), image);
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        binding.stickerView.addSticker(drawableSticker);

    }

    private void exportPendingImage() {
        // -1 means nothing is waiting. The reset happens after exportImage returns, which may only
        // have started a permission request; by then the size is already kept in pendingSize for
        // that flow.
        if (pendingExportSize != -1) {
            exportImage(generateFileName(), pendingExportSize);
            pendingExportSize = -1;
        }

    }

    /**
     * A premium export size chosen by a free user: kept until the purchase goes through
     * (exportPendingImage), while the purchase sheet is shown.
     */
    void requestPremiumExport(int size) {
        pendingExportSize = size;
        showPurchaseDialog(false);
    }

    private void updateBannerVisibility() {
        // The banner area is hidden for premium users; onResume and a successful purchase both
        // call this.
        if (isPremiumUser()) {
            binding.lnAds.setVisibility(View.GONE);
        } else {
            binding.lnAds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tạo tutorial
     */
    private void showGuide() {
        // Shown once: the showcase flag is written only in onSequenceFinish.
        if (AppPreferences.getInstance(this).isShowcaseSetup()) {
            return;
        }
        // The target radius is a tenth of the screen width in dp: 1080 px at density 3 gives 360
        // dp and a radius of 36.
        int radius = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density / 10);


        /**
         * Tool trong {@link DesignToolView}
         */

        TapTarget backgroundTapTarget = TapTarget.forView(findViewById(R.id.itemBackground), getString(R.string.background), getString(R.string.guide_describe_background_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(radius).outerCircleColor(R.color.colorAccent);

        TapTarget artTapTarget = TapTarget.forView(findViewById(R.id.itemArt), getString(R.string.art), getString(R.string.guide_describe_art_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(radius).outerCircleColor(R.color.colorAccent);

        TapTarget textTapTarget = TapTarget.forView(findViewById(R.id.itemText), getString(R.string.text), getString(R.string.guide_describe_text_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(radius).outerCircleColor(R.color.colorAccent);

        TapTarget effectTapTarget = TapTarget.forView(findViewById(R.id.itemEffect), getString(R.string.effect), getString(R.string.guide_describe_effect_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(radius).outerCircleColor(R.color.colorAccent);

        TapTarget paletteTapTarget = TapTarget.forView(findViewById(R.id.itemPalette), getString(R.string.palette), getString(R.string.guide_describe_palette_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(radius).outerCircleColor(R.color.colorAccent);

        TapTarget imageTapTarget = TapTarget.forView(findViewById(R.id.itemImage), getString(R.string.image), getString(R.string.guide_describe_image_design_tool)).drawShadow(true).transparentTarget(true).targetRadius(radius).outerCircleColor(R.color.colorAccent);

        /**
         * Hide show grid line
         */
        TapTarget showGridTapTarget = TapTarget.forView(binding.imageShowGrid, getString(R.string.show_grid), getString(R.string.guide_describe_show_grid_design_tool)).id(1).drawShadow(true).transparentTarget(true).outerCircleColor(R.color.colorAccent);

        /**
         * Layer list view
         */
        ImageView imageView = binding.layerListView.findViewById(R.id.imageViewLayerTag);
        // Ids 1 and 2 mark the grid and layer targets that onSequenceStep presses for real when
        // tapped; the tool-row targets have no id.
        TapTarget layerListViewTapTarget = TapTarget.forView(imageView, getString(R.string.layer), getString(R.string.guide_describe_show_layer_design_tool)).id(2).drawShadow(true).transparentTarget(true).outerCircleColor(R.color.colorAccent);

        // The eight targets run in the order listed, and continueOnCancel moves on to the next
        // target when one is dismissed.
        new TapTargetSequence(this)
                .targets(backgroundTapTarget, artTapTarget, textTapTarget, effectTapTarget, paletteTapTarget, imageTapTarget, showGridTapTarget, layerListViewTapTarget)
                .continueOnCancel(true)
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }

                    @Override
                    public void onSequenceFinish() {
                        AppPreferences.getInstance(LogoDesignActivity.this).setShowcaseSetup(true);

                    }

                    @Override
                    public void onSequenceStep(TapTarget target, boolean targetClicked) {
                        // A tap on target 1 or 2 also clicks the real grid button or layer tag, so
                        // the user sees the feature work.
                        if (targetClicked) {
                            if (target.id() == 1) {
                                binding.imageShowGrid.performClick();
                            } else if (target.id() == 2) {
                                binding.layerListView.findViewById(R.id.imageViewLayerTag).performClick();
                            }
                        }
                    }
                }).start();
    }

    private void setExpandToolsVisible(boolean isShow) {
        // Starts from the root layout's current constraints. Showing pins the panel's bottom to
        // the top of the tool row; hiding pins its top to the parent's bottom, which places it
        // just below the screen.
        constraintSet.clone(binding.getRoot());
        if (isShow) {
            constraintSet.clear(binding.frameToolsExpand.getId(), ConstraintSet.TOP);
            constraintSet.connect(binding.frameToolsExpand.getId(), ConstraintSet.BOTTOM, binding.designToolView.getId(), ConstraintSet.TOP);
        } else {
            constraintSet.clear(binding.frameToolsExpand.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(binding.frameToolsExpand.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        // beginDelayedTransition must run before applyTo so the constraint change is animated
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(binding.getRoot(), createTransition());

        constraintSet.applyTo(binding.getRoot());
    }

    private static androidx.transition.TransitionSet createTransition() {
        // AutoTransition fades and moves views; here it runs for 200 ms with an
        // accelerate-decelerate curve.
        androidx.transition.TransitionSet transitionSet = new androidx.transition.AutoTransition();
        transitionSet.setDuration(200);
        transitionSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return transitionSet;
    }

    private void showExpandTool(final BaseFragment fragment) {
        // A fragment already on screen is refreshed first; the replace below still runs, and each
        // call adds a back-stack entry.
        if (fragment.isDisplayed()) {
            fragment.refresh();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_tools_expand, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void setBackgroundAlpha(int alpha) {
        // Clears the startup flag without forcing 255, since the alpha passed in is applied right
        // after.
        if (isInitialBackground) {
            isInitialBackground = false;
        }
        binding.stickerView.setBgAlpha(alpha);
        binding.stickerView.invalidate();


    }

    public interface CloseExpandToolsCallback {
        /**
         * Lets the panel fragments close themselves through the activity without knowing its type.
         */
        void closeExpandTools();
    }

    @Override
    public StyleOptions.BackgroundShape getBackgroundShape() {
        return binding.stickerView.getBgShape();
    }

    @Override
    public void onResetRequested() {
        // Turns the background effect off; the chosen effect bitmap is left on the canvas.
        binding.stickerView.setBackgroundEffectOn(false);
        binding.stickerView.invalidate();
    }

    @Override
    public void onImageToolClicked() {
        if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
            closeExpandTools();
        }
        // The first option sends pick method 1 and the second sends 0; both return through request
        // code 4.
        ImageSourceDialog.with(this).setTitle(R.string.please_choose_image_source).setOnFirstOptionClick(this::onPickMethodOneClick).setOnSecondOptionClick(this::onPickMethodZeroClick).setOnDismissListener(this::onImageSourceDismiss).show();
    }

    @Override
    public String getColorHex() {
        // Formats the ARGB int as eight hex digits with alpha first, e.g. opaque red 0xFFFF0000 gives
        // "#FFFF0000" and transparent gives "#00000000".
        return String.format("#%08X", binding.stickerView.getBgColor());
    }

    @Override
    public void setBackgroundShape(BGShape bgShape) {
        // On the first background edit the panel is also refreshed so it shows alpha 255; later
        // shape changes redraw the canvas only.
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
            refreshBackgroundTool();
        }
        binding.stickerView.setBgShape(bgShape.getShape());
        binding.stickerView.invalidate();
    }

    @Override
    public void setTexturePath(String selectedPath) {
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
            binding.stickerView.invalidate();
        }
        try {
            // If the texture fails to load, the background stays as it was, but the panel is still
            // refreshed from the canvas.
            Bitmap texture = AssetFileReader.getInstance(this).loadBitmap(selectedPath);
            binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.TEXTURE);
            binding.stickerView.setBgMaterial(texture);
            binding.stickerView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
        refreshBackgroundTool();
    }

    /**
     * Các màu hiện tại của logo
     */
    @Override
    @NonNull
    public List<Integer> getLogoColors() {
        // Colours currently used on the canvas, read by the palette panel.
        return binding.stickerView.getCurrentLogoColors();
    }

    @Override
    public void onPaletteSelected(@NonNull PaletteShowView.PaletteColors palette) {
        // The snapshot is taken only before the first palette since the last reset, so repeated
        // palettes can still be undone back to the original colours.
        if (colorState == null) {
            saveColorState();
        }
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
        }
        // Only a plain colour background takes the palette's background colour; gradients,
        // textures and images stay.
        if (binding.stickerView.getBgStyle() == BackgroundOptions.BackgroundStyle.COLOR) {
            binding.stickerView.setBgColor(palette.getBackgroundColor());
        }
        int[] colors = {palette.getArtColor(), palette.getTextColor(), palette.getSubTextColor()};
        List<Sticker> stickers = binding.stickerView.getStickers();
        Random random = new Random();
        TextSticker largestTextSticker = null;
        for (Sticker sticker : stickers) {
            if (sticker.isFilled()) {
                continue;
            }
            // Each unfilled sticker gets the art, text or sub-text colour at random whatever its
            // type; nextInt(3) gives index 0, 1 or 2, so tapping the same palette again can give a
            // different result.
            int color = colors[random.nextInt(3)];
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                if (largestTextSticker == null || largestTextSticker.getPaintTextSize() < textSticker.getPaintTextSize()) {
                    largestTextSticker = textSticker;
                }
                textSticker.setTextColor(color);
                textSticker.resizeText();
                continue;
            }
            // Stickers that are neither art nor image nor text are skipped; art and image stickers
            // lose any colour level and show the flat colour.
            boolean isDrawableSticker = sticker instanceof DrawableSticker;
            if (!isDrawableSticker && !(sticker instanceof ImageSticker)) {
                continue;
            }
            if (isDrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                drawableSticker.setColorLevelOn(false);
                drawableSticker.setColorFilterOn(true);
                drawableSticker.setColorFilter(color);
                continue;
            }
            if (sticker instanceof ImageSticker) {
                ImageSticker bitmapSticker = (ImageSticker) sticker;
                bitmapSticker.setColorLevelOn(false);
                bitmapSticker.setColorFilterOn(true);
                bitmapSticker.setColorFilter(color);
            }
        }
        binding.stickerView.invalidate();
        refreshLayerList();
    }

    @Override
    public void setRadialGradient(int gradientStyle, int startColor, int endColor, float percent) {
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
        }
        // Switches the background to GRADIENT and stores the radial settings; the direction is
        // left as it was.
        binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.GRADIENT);
        binding.stickerView.setGradientStyle(gradientStyle);
        binding.stickerView.setBgStartColor(startColor);
        binding.stickerView.setBgEndColor(endColor);
        binding.stickerView.setGradientRadiusPercent(percent);
        binding.stickerView.invalidate();
        refreshBackgroundTool();
    }

    @Override
    public void onBackgroundChosen(Background background) {
        // The effect flag goes on before loading; a null bitmap leaves the previous effect in
        // place with the flag on.
        binding.stickerView.setBackgroundEffectOn(true);
        try {
            Bitmap bitmap = AssetFileReader.getInstance(this).loadEffectBitmap(background.path);
            if (bitmap != null) {
                binding.stickerView.setBackgroundEffect(bitmap, background.path);
                binding.stickerView.invalidate();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSolidColor(String colorHex) {
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // snapshot's background colour follows this manual choice, so a palette reset keeps it.
        binding.stickerView.setBgColor(Color.parseColor(colorHex));
        binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.COLOR);
        if (colorState != null) {
            colorState.updateBackgroundColor(binding.stickerView.getBgColor());
        }
        binding.stickerView.invalidate();
        refreshBackgroundTool();
    }

    @Override
    public int getStartColor() {
        // Gradient start colour, read by the background panel.
        return binding.stickerView.getBgStartColor();
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    @NonNull
    protected View createContentView() {
        // Assigns binding and returns its root in one step, so the base class gets the content
        // view with binding already set.
        return (binding = ActivityLogoDesignBinding.inflate(getLayoutInflater())).getRoot();
    }

    /**
     * Áp dụng insets của hệ thống vào padding của layout
     *
     * @param v        Root view of the layout for this window.
     * @param insets   Window insets representing the system window decor to be applied.
     */
    @Override
    public void handleInsets(View v, @NotNull WindowInsetsCompat insets) {

        // System bars and the display cutout are combined into one inset; the root gets the top
        // inset as padding and the tool row gets the bottom inset, and other paddings stay as they
        // are.
        Insets mask = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

        binding.getRoot()
                .setPadding(
                        binding.getRoot().getPaddingStart(),
                        mask.top,
                        binding.getRoot().getPaddingEnd(),
                        binding.getRoot().getPaddingBottom()
                );

        View toolView = binding.designToolView;
        toolView.setPadding(
                toolView.getPaddingStart(),
                binding.designToolView.getPaddingTop(),
                binding.designToolView.getPaddingEnd(),
                mask.bottom
        );

    }

    @Override
    public void setLinearGradient(int gradientStyle, int startColor, int endColor, StyleOptions.GradientDirection direction) {
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
        }

        // Switches the background to GRADIENT with a linear direction; the radius percent is left
        // as it was.
        binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.GRADIENT);
        binding.stickerView.setGradientStyle(gradientStyle);
        binding.stickerView.setBgStartColor(startColor);
        binding.stickerView.setBgEndColor(endColor);
        binding.stickerView.setDirection(direction);
        binding.stickerView.invalidate();
        refreshBackgroundTool();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar, screenshot flag, fragments (with constraintSet) and views are set up before
        // any content loads, so listeners and panel handling exist when the load tasks run.
        super.onCreate(savedInstanceState);
        setupToolbar();
        preventScreenshots();
        initEditFragments();
        initViews();

        isInitialBackground = true;
        // A saved draft: LoadDesignTask fills the canvas, and the draft counts as premium when its
        // folder name is in the list onDesignSaved writes to.
        if (getIntent().hasExtra("key_folder_path")) {
            final File item = new File(getIntent().getStringExtra("key_folder_path"));
            new LoadDesignTask(this).execute(item);
            isInitialBackground = false;
            isFreeDesign = !AppPreferences.getInstance(this).containsPremiumDraft(item.getName());
            invalidateOptionsMenu();
        } else if (getIntent().hasExtra("key_template")) {
            // A template object is always free and keeps the startup background flag, so its first
            // background edit forces full opacity.
            template = (SimpleLogoTemplate) getIntent().getSerializableExtra("key_template");
            new LoadTemplateTask(this).execute(template);
            isInitialBackground = true;
            isFreeDesign = true;
            invalidateOptionsMenu();
        } else if (getIntent().hasExtra(KEY_TEMPLATE_PATH)) {
            // A template path: the free flag defaults to false when missing, and the task is told
            // to hide sticker content. If starting the task throws, a toast is shown and the
            // screen closes.
            isFreeDesign = getIntent().getBooleanExtra(KEY_TEMPLATE_FREE, false);
            final File item = new File(getIntent().getStringExtra(KEY_TEMPLATE_PATH));
            try {
                LoadDesignTask loadDesignTask = new LoadDesignTask(this);
                loadDesignTask.hideStickerContent = true;
                loadDesignTask.execute(item);
                isInitialBackground = false;
                invalidateOptionsMenu();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can't open file", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

        // The grid button toggles the canvas grid through onGridClick.
        binding.imageShowGrid.setOnClickListener(this::onGridClick);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {


                // Back first closes an open panel; only with no tool active does it ask whether to
                // leave.
                if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
                    closeExpandTools();
                } else {
                    // AtomicBoolean holds the checkbox state because the lambdas below can only
                    // capture effectively final variables; it starts true, so saving happens
                    // unless the user unchecks it.
                    AtomicBoolean shouldSaveBeforeExit = new AtomicBoolean(true);
                    // The save checkbox is shown only when the canvas has stickers and the design
                    // is not yet saved.
                    ConfirmDialogBuilder.with(LogoDesignActivity.this).setShowCheckbox(!binding.stickerView.getStickers().isEmpty() && !designSaved).setMessage(R.string.exit_designer_alert).setOnCheckedChangeListener((buttonView, isChecked) -> {
                        shouldSaveBeforeExit.set(isChecked);
                    }).setOnPositiveClick(v -> {
                        // The same conditions are checked again on confirm, so an empty or
                        // already-saved design exits without saving. Saving marks a premium draft
                        // when needed, then shows the ad and finishes.
                        if (!designSaved && shouldSaveBeforeExit.get() && !binding.stickerView.getStickers().isEmpty()) {
                            saveDesign(
                                    (result) -> {
                                        if (LogoDesignActivity.this.isPremiumRequired()) {
                                            AppPreferences.getInstance(LogoDesignActivity.this).addPremiumDraft(result.getName());
                                        }
                                        showAdAndFinish();
                                    }
                            );
                        } else {
                            showAdAndFinish();
                        }
                    }).show();
                }
            }

        });

        // Begin the guide start here
        showGuide();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_designer, menu);
        // Both save items are inflated; onPrepareOptionsMenu decides which one is visible.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared bitmap cache and Glide's memory cache when the editor is destroyed.
        BitmapCache.getInstance().getBitmaps().clear();
        Glide.get(this).clearMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemSavePremium:
                // The premium save item logs the save and opens the purchase sheet with its
                // maybe-later option.
                logTemplateSave();
                showPurchaseDialog(true);
                break;
            case R.id.itemSave:
                logTemplateSave();
                // Saving or exporting requires at least one sticker; an empty canvas shows a toast
                // instead.
                if (binding.stickerView.getStickers().size() > 0) {
                    SaveOptionsDialog.with(this)
                            .setOnExportClick(this::onExportClick)
                            .setOnSaveClick(this::onSaveDesignClick)
                            .show();
                } else {
                    Toast.makeText(this, getString(R.string.lb_can_not_save_logo), Toast.LENGTH_SHORT).show();
                }
                break;

        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemSave = menu.findItem(R.id.itemSave);
        MenuItem itemSavePremium = menu.findItem(R.id.itemSavePremium);
        // Exactly one save item is visible: the premium one while isPremiumRequired is true, the
        // normal one otherwise.
        if (isPremiumRequired()) {
            itemSave.setVisible(false);
            itemSavePremium.setVisible(true);
        } else {
            itemSave.setVisible(true);
            itemSavePremium.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 5 is REQUEST_STORAGE_PERMISSION; a grant runs the export stored by exportImage.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage(pendingFileName, pendingSize);
            } else {
                // A denial with no rationale due means the system will not ask again, so it is
                // recorded as permanently denied and the next export goes to the settings dialog.
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    AppPreferences.getInstance(this).setPermissionDeniedPermanently(permissions[0], true);
                }
                onPermissionDenied();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium state can change while the screen is away, so the banner is checked on every
        // resume.
        updateBannerVisibility();
    }


    @Override
    public void onBackgroundToolClicked() {
        // An open panel is closed first; the background panel then gets fresh arguments from the
        // canvas and slides in.
        if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
            closeExpandTools();
        }
        Bundle bundle = createBackgroundArguments();
        backgroundEditFragment.setArguments(bundle);
        showExpandTool(backgroundEditFragment);
        setExpandToolsVisible(true);

    }

    @Override
    public void setBackgroundImagePath(String selectedPath) {
        if (isInitialBackground) {
            isInitialBackground = false;
            binding.stickerView.setBgAlpha(255);
            binding.stickerView.invalidate();
        }
        try {
            // The image is read through AssetFileReader and shown as a BACKGROUND-style material;
            // on IOException the background stays but the panel is still refreshed.
            Bitmap bitmap = AssetFileReader.getInstance(this).loadBitmap(selectedPath);
            binding.stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.BACKGROUND);
            binding.stickerView.setBgMaterial(bitmap);
            binding.stickerView.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
        refreshBackgroundTool();
    }

    @Override
    public void setTextScale(double scale) {
        // Scales the background texture and redraws; the panel is not refreshed here.
        binding.stickerView.setTextureScale(scale);
        binding.stickerView.invalidate();
    }

    @Override
    public void onPaletteToolClicked() {
        if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
            closeExpandTools();
        }
        // The palette panel gets the snapshot only while one exists; otherwise its earlier
        // arguments stay as they were.
        if (colorState != null) {
            paletteFragment.setArguments(colorState.toBundle());
        }
        showExpandTool(paletteFragment);
        setExpandToolsVisible(true);
    }

    @Override
    public void onTextToolClicked() {
        if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
            closeExpandTools();
        }
        // New text comes back through REQUEST_ADD_TEXT, which styles it from the remembered text
        // sticker.
        startActivityForResult(new Intent(this, TextInputActivity.class), REQUEST_ADD_TEXT);
    }

    @Override
    public BackgroundOptions.BackgroundStyle getBackgroundType() {
        // Current background style, read by the background panel.
        return binding.stickerView.getBgStyle();
    }

    @Override
    public float getGradientRadiusPercent() {
        return binding.stickerView.getGradientRadiusPercent();
    }

    @Override
    public void onEffectToolClicked() {
        if (binding.designToolView.getCurrentTool() != DesignTool.ToolType.NONE) {
            closeExpandTools();
        }
        // Bundle
        Bundle bundle = new Bundle();
        // The effect panel opens with the current effect's opacity and path from the canvas.
        bundle.putInt("key_alpha", binding.stickerView.getBackgroundEffectAlpha());
        bundle.putString("key_effect", binding.stickerView.getBackgroundEffectPath());
        effectEditorFragment.setArguments(bundle);
        showExpandTool(effectEditorFragment);
        setExpandToolsVisible(true);
    }

    @Override
    public int getEndColor() {
        // Gradient end colour, read by the background panel.
        return binding.stickerView.getBgEndColor();
    }

}
