/*
 * Drives the text-sticker editing panel. A tab bar switches between eight sections: controls,
 * fonts, colour, shadow, background, outline, curve and 3D. Each control forwards the user's
 * change to one of the listener interfaces that the host wires in through the chained setters. On
 * view creation the fragment restores slider positions and highlights from the argument Bundle,
 * and it keeps the swatch, gradient and texture highlights consistent so that one fill source
 * shows as selected. Picker and purchase activities report back through onActivityResult by
 * request code. Fonts load on an AsyncTask and textures through an RxJava stream, so those
 * adapters may fill after loadData has run.
 */
package com.solvenor.logomaker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextEditorBinding;

import com.lanbenix.billing.BillingManager;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.solvenor.logomaker.adapter.ColorItem;
import com.solvenor.logomaker.adapter.FontAdapter;
import com.solvenor.logomaker.adapter.GradientColorAdapter;
import com.solvenor.logomaker.adapter.SolidColorAdapter;
import com.solvenor.logomaker.adapter.TextureBackgroundAdapter;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.design.GradientPickerActivity;
import com.solvenor.logomaker.design.ImageColorPickerActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.helper.NumberHelper;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.model.FontCatalog;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.utils.BitmapCache;
import com.solvenor.logomaker.utils.LocaleUtils;
import com.solvenor.logomaker.utils.PathUtils;
import com.solvenor.logomaker.utils.asset_firebase.AssetFirebase;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.StyleOptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Holds the listeners, adapters and view binding that all tabs share. Adapters are created in
 * onViewCreated, except fontAdapter, which exists from construction so that FontLoadTask, started
 * in onCreate, can fill it.
 */
public class TextEditFragment extends BaseFragment {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult: 0 is the text colour
     * from the image, 1 the shadow colour from the image, 2 the background colour from the image,
     * 3 the gradient picker, 4 a colour-texture result and 5 the outline colour from the image.
     * The purchase screen uses 1001.
     */
    private static final int RC_FONTS = 0;
    private static final int RC_COLORS = 1;
    private static final int RC_TEXTURE = 2;
    private static final int RC_GRADIENT = 3;
    private static final int RC_TEXT_COLOR = 4;
    private static final int RC_OUTLINE_TEXTURE = 5;

    /**
     * Wait before a held move button starts repeating; REPEAT_DELAY_MS sets the gap between
     * repeats after that.
     */
    private static final long LONG_PRESS_DELAY_MS = 500L;
    private static final long REPEAT_INTERVAL_MS = 50L;
    /**
     * Full span of the Z rotation slider in degrees: progress 0..100 maps to -90..90.
     */
    private static final int MAX_CURVATURE_DEGREES = 180;
    /**
     * Span of the X and Y rotation sliders: progress 0..100 maps to -45..45 degrees.
     */
    private static final int HALF_CURVATURE_DEGREES = 90;
    /**
     * Shadow radius at slider progress 100; progress 25 gives 2.5.
     */
    private static final int MAX_SHADOW_RADIUS = 10;

    /**
     * Argument keys read by loadData to restore the panel. Text and background alphas are stored
     * as bytes and shown as percent through NumberHelper.byteToPercent.
     */
    public static final String KEY_FONT_NAME = "key_font_name";
    public static final String KEY_TEXT_ALPHA = "key_text_alpha";
    public static final String KEY_TEXT_COLOR = "key_text_color";
    public static final String KEY_SHADOW_RADIUS = "key_shadow_radius";
    public static final String KEY_SHADOW_COLOR = "key_shadow_color";
    public static final String KEY_BACKGROUND_ALPHA = "key_background_alpha";
    public static final String KEY_BACKGROUND_COLOR = "key_background_color";
    public static final String KEY_BACKGROUND_TEXTURE_PATH = "key_background_texture_path";
    public static final String KEY_USING_MASK_PAINT = "key_using_mask_paint";
    public static final String KEY_BG_TEXTURE_SCALE = "key_bg_texture_scale";
    /**
     * Rotation angles in degrees for the X, Y and Z sliders.
     */
    public static final String KEY_X = "key_x";
    public static final String KEY_Y = "key_y";
    public static final String KEY_Z = "key_z";
    public static final String KEY_TEXT_ALIGNMENT = "key_text_alignment";
    public static final String KEY_TEXT_CURVATURE = "key_text_curvature";
    public static final String KEY_TEXT_LETTER_SPACING = "key_text_letter_spacing";
    public static final String KEY_TEXT_LINE_SPACING = "key_text_line_spacing";
    public static final String KEY_TEXT_OUTLINE_WIDTH = "key_text_outline_width";
    public static final String KEY_TEXT_OUTLINE_COLOR = "key_text_outline_color";
    private static final String KEY_COLOR_PICKER_OUTLINE = "key_color_picker_outline";
    /**
     * Close callback passed to newInstance; onCloseClicked fills it from the host activity when it
     * is null.
     */
    private LogoDesignActivity.CloseExpandToolsCallback activityListener;


    /**
     * Host-supplied targets. Each UI control forwards to one of them, and many call sites skip the
     * call when the target is null.
     */
    ToolActions toolActions;
    FontListener fontListener;
    TextStyleListener styleListener;
    BackgroundListener backgroundListener;
    ShadowListener shadowListener;
    private ColorListener colorListener;
    RotationListener rotationListener;
    /**
     * Supplies the current sticker, the bitmap used by the image colour picker, and the premium
     * flag for the colour-tab texture list.
     */
    private StickerHost stickerHost;
    /**
     * Texture list in the colour tab. It stays null until the texture stream delivers, and it is
     * only built when stickerHost is set, so the reset helpers check it first.
     */
    private TextureBackgroundAdapter colorBackgroundAdapter;
    /**
     * Texture list in the background tab, created when the texture stream delivers; null before
     * that.
     */
    TextureBackgroundAdapter textureAdapter;
    /**
     * Locked texture tapped in the colour tab. It is held until the purchase screen returns and
     * the purchase check passes, or until a reward ad is earned, and is then set back to null.
     */
    private Background pendingTexture;
    /**
     * Locked texture tapped in the background tab, handled the same way as pendingTexture; it
     * takes precedence when both are set.
     */
    private Background pendingBackground;
    private SpacingListener spacingListener;
    /**
     * Solid-colour swatch adapters for the background, text, shadow and outline sections.
     */
    private SolidColorAdapter backgroundAdapter;
    private SolidColorAdapter colorAdapter;
    private SolidColorAdapter shadowAdapter;
    private SolidColorAdapter outlineAdapter;
    /**
     * Sticker captured just before an image colour picker opens. onActivityResult hands it back to
     * stickerHost.selectSticker once and then clears it.
     */
    Sticker selectedSticker;
    /**
     * Gradient presets in the colour tab.
     */
    private GradientColorAdapter gradientAdapter;

    private TextEditorBinding binding;
    /**
     * Tab currently shown; its ordinal is also the tab's position in editorMenu.
     */
    TextTab currentTab;
    /**
     * Layout id currently visible, which showTabLayout hides before showing the next one. onCreate
     * starts it on the controls layout, so the first hide reaches an existing view.
     */
    private int selectedLayoutId;
    /**
     * Current rotation in degrees, set from the arguments or from user drags; the labels and
     * slider positions are drawn from these fields.
     */
    private float rotationX = 0f;
    private float rotationY = 0f;
    private float rotationZ = 0f;
    /**
     * Holds the texture subscription; it is cleared in onDestroy.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created with the fragment so that FontLoadTask and setSelectedTypeface can reach it before
     * the view exists.
     */
    FontAdapter fontAdapter = new FontAdapter();

    /**
     * Gap in milliseconds between repeated moves while a move button stays pressed.
     */
    private static final int REPEAT_DELAY_MS = 25;
    /**
     * Percent used whenever text or background alpha is reset. It is static, so all instances
     * share it, and percentToByte converts it for the listeners.
     */
    private static int defaultTextAlphaPercent = 100;

    /**
     * No-op negative-button handlers for the premium dialogs; the dialog closes and the pending
     * texture stays set.
     */
    private static void onCancelDialog(final DialogInterface dialog, final int which) {
    }

    private static void onIgnoreDialog(final DialogInterface dialog, int which) {
    }

    /**
     * Only a cancelled gradient or texture pick needs handling. For a text sticker whose isApplyGradient() is
     * false, the solid-colour swatch is re-highlighted from getTextColor(), because opening those pickers
     * can leave the swatch cleared.
     */
    private void handleCanceledResult(int requestCode, @NonNull Intent data) {
        if (stickerHost == null) return;

        if (requestCode != RC_GRADIENT && requestCode != RC_TEXT_COLOR) return;

        Sticker sticker = stickerHost.getSticker();
        if (sticker instanceof TextSticker && !sticker.isApplyGradient()) {
            colorAdapter.selectColor(((TextSticker) sticker).getTextColor());
        }
    }

    /**
     * Loads the bitmap named by the TEXTURE_PATH extra and sets it on the sticker, together with
     * the file name taken from PathUtils. A load failure only shows a toast. In both cases the
     * text alpha is then reset to defaultTextAlphaPercent.
     */
    private void applyTextureResult(@NonNull Intent data) {
        if (stickerHost == null) return;

        Sticker sticker = stickerHost.getSticker();
        if (sticker == null) return;

        String texturePath = data.getStringExtra("TEXTURE_PATH");
        try {
            sticker.setColorTexture(PathUtils.Companion.getFileName(texturePath),
                    AssetFileReader.getInstance(getContext()).loadBitmap(texturePath));
        } catch (IOException exception) {
            Toast.makeText(getContext(), getString(R.string.load_image_failed), Toast.LENGTH_SHORT).show();
        }

        applyTextAlpha();
    }

    /**
     * Style 0 is a direction-based gradient. Any other style uses radiusPercent, defaulting to
     * 0.8, and RIGHT is only a fixed direction for the adapter highlight. Missing colour extras
     * fall back to the sticker's getStartGradientColor() and getEndGradientColor(), the same getters openGradientPicker sends as start
     * and end colours.
     */
    private void applyGradientResult(@NonNull Intent data) {
        if (stickerHost == null) return;

        Sticker sticker = stickerHost.getSticker();
        if (sticker == null) return;

        // A missing style extra means style 0, the direction-based branch.
        int style = data.getIntExtra("key_gradient_style", 0);
        int start = data.getIntExtra("key_start_color", sticker.getStartGradientColor());
        int end = data.getIntExtra("key_end_color", sticker.getEndGradientColor());

        if (style == 0) {
            StyleOptions.GradientDirection direction = StyleOptions.GradientDirection.valueOf(data.getStringExtra("key_gradient_direction"));
            styleListener.setGradient(start, end, direction, style, 0.8f);
            gradientAdapter.selectGradient(start, end, direction, style, 0.8f);
        } else {
            float radiusPercent = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
            styleListener.setGradient(start, end, StyleOptions.GradientDirection.RIGHT, style, radiusPercent);
            gradientAdapter.selectGradient(start, end, StyleOptions.GradientDirection.RIGHT, style, radiusPercent);
        }

        // Re-applies the text sticker's stored text alpha through setAlpha after the gradient
        // change.
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            textSticker.setAlpha(textSticker.getTextAlpha());
        }

        // Leaves the gradient as the only highlighted fill: the solid swatch and colour-texture
        // highlights are cleared.
        resetGradientSelection();
    }

    /**
     * Passes the colour to a listener method reference; the switch in onActivityResult uses it to
     * route the single colour extra to the text, shadow, background or outline target.
     */
    private void dispatchColor(@NonNull final int color, @NonNull final IndexConsumer consumer) {
        consumer.accept(color);
    }

    /**
     * The callback is kept only in this field, not in the fragment arguments. A fragment
     * re-created by the system starts with it null; closing then goes to the host editor.
     */
    public static TextEditFragment newInstance(LogoDesignActivity.CloseExpandToolsCallback activityListener) {
        TextEditFragment fragment = new TextEditFragment();
        fragment.activityListener = activityListener;
        return fragment;
    }

    /**
     * Each setter returns this, so the host can chain them after newInstance.
     */
    public TextEditFragment setFontListener(FontListener fontListener) {
        this.fontListener = fontListener;
        return this;
    }

    public TextEditFragment setToolActions(ToolActions toolActions) {
        this.toolActions = toolActions;
        return this;
    }

    public TextEditFragment setStyleListener(TextStyleListener styleListener) {
        this.styleListener = styleListener;
        return this;
    }

    public TextEditFragment setBackgroundListener(BackgroundListener backgroundListener) {
        this.backgroundListener = backgroundListener;
        return this;
    }

    public TextEditFragment setStickerHost(StickerHost host) {
        this.stickerHost = host;
        return this;
    }

    public TextEditFragment setRotationListener(RotationListener listener) {
        this.rotationListener = listener;
        return this;
    }

    public TextEditFragment setColorListener(ColorListener listener) {
        this.colorListener = listener;
        return this;
    }

    public TextEditFragment setShadowListener(ShadowListener listener) {
        this.shadowListener = listener;
        return this;
    }

    public TextEditFragment setSpacingListener(SpacingListener listener) {
        this.spacingListener = listener;
        return this;
    }

    /**
     * Lets the host sync the font highlight with the sticker; it works before the view exists
     * because fontAdapter is created with the fragment.
     */
    public void setSelectedTypeface(Typeface typeface) {
        if (fontAdapter == null) return;
        fontAdapter.setSelectedTypeface(typeface);
    }

    /**
     * Updates highlights only, with no listener call: the swatch for the colour is selected, and
     * the gradient and colour-texture highlights are cleared. It returns early until the view and
     * the colour section exist.
     */
    public void setTextColorValue(int color) {
        if (!isViewCreated() || binding.colorSection == null) return;
        colorAdapter.selectColor(color);
        resetColorSelection();
    }

    /**
     * Restores every tab from the argument Bundle. It runs near the end of onViewCreated, after
     * every adapter it touches except the two texture lists has been created. backgroundAdapter,
     * for example, is made inside loadAssetBackgrounds, which runs earlier.
     */
    @Override
    public void loadData() {
        restoreTextArgs();
        restoreFontName();
        restoreBackgroundArgs();
        restoreShadowArgs();
        restoreRotation();
        restoreAlignment();
        selectCurrentTab();
        restoreOutlineArgs();
        restoreCurveArgs();
    }

    private void restoreTextArgs() {
        if (getArguments() == null) return;

        Bundle arguments = getArguments();
        // The stored alpha is a byte, and byteToPercent converts it for the 0..100 slider. This
        // setProgress is not fromUser, so the listener only refreshes the label.
        if (arguments.containsKey(KEY_TEXT_ALPHA)) {
            int textAlpha = arguments.getInt(KEY_TEXT_ALPHA);
            binding.colorSection.sbTextTransparent.setProgress(NumberHelper.INSTANCE.byteToPercent(textAlpha));
        }

        if (arguments.containsKey(KEY_TEXT_COLOR)) {
            int textColor = arguments.getInt(KEY_TEXT_COLOR);
            if (stickerHost != null) {
                Sticker sticker = stickerHost.getSticker();
                // The solid swatch is highlighted only for a text sticker that has neither a
                // gradient nor a colour texture applied.
                if (sticker instanceof TextSticker && !sticker.isApplyGradient() && !sticker.isApplyColorTexture()) {
                    colorAdapter.selectColor(textColor);
                }
            }
        }

        // When the is_gradient key is present, true selects the stored gradient, with white,
        // black, RIGHT, style 0 and 0.8 standing in for missing values, and false clears it. In
        // both cases the solid swatch is cleared, which overrides the highlight chosen just above.
        if (arguments.containsKey("is_gradient")) {
            if (arguments.getBoolean("is_gradient", false)) {
                int startColor = arguments.getInt("gradient_start_color", Color.WHITE);
                int endColor = arguments.getInt("gradient_end_color", Color.BLACK);
                StyleOptions.GradientDirection direction = StyleOptions.GradientDirection.valueOf(
                        arguments.getString("gradient_direction", StyleOptions.GradientDirection.RIGHT.getValue()));
                int style = arguments.getInt("gradient_style", 0);
                float radiusPercent = arguments.getFloat("gradient_radius_percent", 0.8f);
                gradientAdapter.selectGradient(startColor, endColor, direction, style, radiusPercent);
            } else {
                gradientAdapter.clearSelection();
            }
            colorAdapter.clearSelection();
        } else {
            gradientAdapter.clearSelection();
        }

        // The textures may still be loading; setupColorBackgroundList runs restoreColorTexture
        // again once they arrive.
        if (textureAdapter != null) {
            restoreColorTexture();
        }
    }

    private void restoreFontName() {
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_FONT_NAME)) {
            String fontName = arguments.getString(KEY_FONT_NAME);
            fontAdapter.selectFontByName(fontName);
        }
    }

    private void restoreBackgroundArgs() {
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_BACKGROUND_ALPHA)) {
            int bgAlpha = arguments.getInt(KEY_BACKGROUND_ALPHA);
            binding.backgroundSection.sbBGTransparent.setProgress(NumberHelper.INSTANCE.byteToPercent(bgAlpha));
        }
        // A stored background colour replaces the texture highlight here. However,
        // restoreTextureArgs runs next and clears the colour again when a texture path is stored,
        // so the texture wins overall.
        if (arguments.containsKey(KEY_BACKGROUND_COLOR)) {
            int bgColor = arguments.getInt(KEY_BACKGROUND_COLOR);
            clearBackgroundSelection();
            backgroundAdapter.selectColor(bgColor);
        } else {
            backgroundAdapter.clearSelection();
        }
        restoreTextureArgs();
    }

    private void restoreTextureArgs() {
        if (getArguments() == null && textureAdapter == null) return;
        Bundle arguments = getArguments();
        // A stored texture path selects that texture and clears the solid background swatch.
        // Without a path, the texture highlight is cleared if the list has loaded.
        if (arguments.containsKey(KEY_BACKGROUND_TEXTURE_PATH)) {
            String textureAssetPath = arguments.getString(KEY_BACKGROUND_TEXTURE_PATH);
            if (textureAdapter != null) {
                textureAdapter.selectByPath(textureAssetPath);
            }
            backgroundAdapter.clearSelection();
        } else {
            if (textureAdapter != null) {
                textureAdapter.selectBackground(null);
            }
        }

        // floatToPercentOffset converts the scale to slider progress; the slider listener converts
        // back with percentToFloatOffset.
        if (arguments.containsKey(KEY_BG_TEXTURE_SCALE)) {
            float scale = arguments.getFloat(KEY_BG_TEXTURE_SCALE);
            binding.backgroundSection.seekbarTextureScale.setProgress(NumberHelper.INSTANCE.floatToPercentOffset(scale));
        }
    }

    private void restoreShadowArgs() {
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_SHADOW_RADIUS)) {
            float shadowRadius = arguments.getFloat(KEY_SHADOW_RADIUS);
            // Inverse of the slider mapping: a radius of 2.5 gives round(2.5 / 10 * 100) = 25.
            int progress = Math.round((shadowRadius / MAX_SHADOW_RADIUS) * 100f);
            binding.shadowSection.sbShadowLevel.setProgress(progress);
        }
        if (arguments.containsKey(KEY_SHADOW_COLOR)) {
            int shadowColor = arguments.getInt(KEY_SHADOW_COLOR);
            shadowAdapter.selectColor(shadowColor);
        }
    }

    /**
     * Arguments override only the axes they contain. Labels and sliders are refreshed even without
     * a Bundle, using the current field values.
     */
    private void restoreRotation() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey(KEY_X)) {
                rotationX = arguments.getFloat(KEY_X);
            }
            if (arguments.containsKey(KEY_Y)) {
                rotationY = arguments.getFloat(KEY_Y);
            }
            if (arguments.containsKey(KEY_Z)) {
                rotationZ = arguments.getFloat(KEY_Z);
            }
        }
        updateRotationLabels();
        updateRotationSeekBars();
    }

    private void restoreAlignment() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey(KEY_TEXT_ALIGNMENT)) {
                String alignment = arguments.getString(KEY_TEXT_ALIGNMENT);
                // The alignment is stored as the enum's toString(), so ALIGN_CENTER matches the
                // string "ALIGN_CENTER". Any other string leaves every alignment icon unchanged.
                if (Layout.Alignment.ALIGN_NORMAL.toString().equals(alignment)) {
                    highlightAlignment(binding.controlSection.btnAlignLeft);
                } else if (Layout.Alignment.ALIGN_OPPOSITE.toString().equals(alignment)) {
                    highlightAlignment(binding.controlSection.btnAlignRight);
                } else if (Layout.Alignment.ALIGN_CENTER.toString().equals(alignment)) {
                    highlightAlignment(binding.controlSection.btnAlignCenter);
                }
            }
        }
    }

    private void restoreOutlineArgs() {
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_TEXT_OUTLINE_WIDTH)) {
            // The width is stored as raw slider progress with no conversion. The width listener is
            // not gated on fromUser, so when this setProgress changes the value it also reaches
            // colorListener.setColorAlpha.
            int outlineWidth = arguments.getInt(KEY_TEXT_OUTLINE_WIDTH);
            binding.outlineSection.sbOutlineWidth.setProgress(outlineWidth);
        }
        if (arguments.containsKey(KEY_TEXT_OUTLINE_COLOR)) {
            int outlineColor = arguments.getInt(KEY_TEXT_OUTLINE_COLOR);
            outlineAdapter.selectColor(outlineColor);
        }
    }

    private void restoreCurveArgs() {
        if (getArguments() == null) return;
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_TEXT_CURVATURE)) {
            float textCurvature = arguments.getFloat(KEY_TEXT_CURVATURE);
            // The curve listener maps progress back with intToHalfSignedFloat. The two spacing
            // sliders pair floatToQuarterPercent with intToQuarterFloat and floatToHalfScale with
            // intToHalfFloat.
            binding.curveSection.seekbarCurve.setProgress(NumberHelper.INSTANCE.floatToHalfPercent(textCurvature));
        }
        if (arguments.containsKey(KEY_TEXT_LETTER_SPACING)) {
            float textLetterSpacing = arguments.getFloat(KEY_TEXT_LETTER_SPACING);
            binding.curveSection.seekbarCharSpacing.setProgress(NumberHelper.INSTANCE.floatToQuarterPercent(textLetterSpacing));
        }
        if (arguments.containsKey(KEY_TEXT_LINE_SPACING)) {
            float textLineSpacing = arguments.getFloat(KEY_TEXT_LINE_SPACING);
            binding.curveSection.seekbarLineSpacing.setProgress(NumberHelper.INSTANCE.floatToHalfScale(textLineSpacing));
        }
    }

    /**
     * Restores the colour tab's texture highlight and scale. It runs from restoreTextArgs and
     * again from setupColorBackgroundList, and does nothing while the adapter is missing.
     */
    private void restoreColorTexture() {
        if (getArguments() == null || colorBackgroundAdapter == null) return;
        Bundle arguments = getArguments();
        // A texture_path key that is present, even if empty, clears the solid and gradient
        // highlights. A non-empty path selects that texture; otherwise none is selected.
        if (arguments.containsKey("texture_path")) {
            String textureAssetPath = arguments.getString("texture_path");
            if (textureAssetPath != null && !textureAssetPath.isEmpty()) {
                colorBackgroundAdapter.selectByPath(textureAssetPath);
            } else {
                colorBackgroundAdapter.selectBackground(null);
            }
            colorAdapter.clearSelection();
            gradientAdapter.clearSelection();
        } else {
            colorBackgroundAdapter.selectBackground(null);
        }

        if (arguments.containsKey("key_color_texture_scale")) {
            float scale = arguments.getFloat("key_color_texture_scale");
            binding.colorSection.seekbarTextureScale.setProgress(NumberHelper.INSTANCE.floatToPercentOffset(scale));
        }
    }

    /**
     * Clears all three alignment tints before tinting the chosen icon, so exactly one icon shows
     * colorAccent.
     */
    private void highlightAlignment(ImageView alignmentImageView) {
        clearIconTints();
        alignmentImageView.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.colorAccent));
    }

    /**
     * Runs after a solid text colour is chosen; it clears the gradient and colour-texture
     * highlights.
     */
    private void resetColorSelection() {
        gradientAdapter.clearSelection();
        if (colorBackgroundAdapter != null) {
            clearColorSelection();
        }
    }

    /**
     * Runs after a gradient is chosen; it clears the solid swatch and colour-texture highlights.
     */
    private void resetGradientSelection() {
        colorAdapter.clearSelection();
        if (colorBackgroundAdapter != null) {
            clearColorSelection();
        }
    }

    /**
     * The null check covers the time before the texture stream delivers.
     */
    private void clearBackgroundSelection() {
        if (textureAdapter != null) {
            textureAdapter.selectBackground(null);
        }
    }

    private void clearColorSelection() {
        if (colorBackgroundAdapter != null) {
            colorBackgroundAdapter.selectBackground(null);
        }
    }

    /**
     * Resets text alpha on both the slider and the sticker. The slider call alone would not reach
     * styleListener, because a programmatic change is not fromUser.
     */
    private void applyTextAlpha() {
        binding.colorSection.sbTextTransparent.setProgress(defaultTextAlphaPercent);
        styleListener.setTextAlpha(NumberHelper.INSTANCE.percentToByte(defaultTextAlphaPercent));
    }

    /**
     * Bound to the background tab's remove button. It clears the sticker background, resets the
     * background alpha to defaultTextAlphaPercent on both the listener and the slider, and drops
     * both background highlights. Nothing happens when backgroundListener is null.
     */
    private void resetTextAlpha() {
        if (backgroundListener == null) return;

        backgroundListener.clearBackground();
        backgroundListener.setBackgroundAlpha(NumberHelper.INSTANCE.percentToByte(defaultTextAlphaPercent));
        binding.backgroundSection.sbBGTransparent.setProgress(defaultTextAlphaPercent);
        backgroundAdapter.clearSelection();
        clearBackgroundSelection();
    }

    /**
     * The (int) cast truncates toward zero, so -22.5 degrees shows as "-22°". Locale.US keeps the
     * digits ASCII.
     */
    private void updateRotationLabels() {
        binding.text3dSection.tvXRotation.setText(String.format(Locale.US, "%d°", (int) rotationX));
        binding.text3dSection.tvYRotation.setText(String.format(Locale.US, "%d°", (int) rotationY));
        binding.text3dSection.tvZRotation.setText(String.format(Locale.US, "%d°", (int) rotationZ));
    }

    /**
     * Inverse of the slider listeners. X and Y use (angle + 45) * 100 / 90, so 0 degrees gives 50
     * and -45 gives 0. Z uses (angle + 90) * 100 / 180, so 45 degrees gives 75.
     */
    private void updateRotationSeekBars() {
        binding.text3dSection.seekbarXRotation.setProgress((int) ((rotationX + 45) * 100 / HALF_CURVATURE_DEGREES));
        binding.text3dSection.seekbarYRotation.setProgress((int) ((rotationY + 45) * 100 / HALF_CURVATURE_DEGREES));
        binding.text3dSection.seekbarZRotation.setProgress((int) ((rotationZ + 90) * 100 / MAX_CURVATURE_DEGREES));
    }

    /**
     * The tab position equals the TextTab ordinal because setupTabs adds the tabs in values()
     * order.
     */
    private void selectCurrentTab() {
        binding.editorMenu.selectTab(binding.editorMenu.getTabAt(currentTab.ordinal()));
    }

    /**
     * Handles results from the picker and purchase activities, keyed by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reselects the sticker remembered before an image picker opened. This runs for every
        // result, cancels included, and the field is cleared so it happens once.
        if (stickerHost != null && selectedSticker != null) {
            stickerHost.selectSticker(selectedSticker);
            selectedSticker = null;
        }
        // Purchase-screen result. It is handled whatever the resultCode, because
        // applyPendingBackground checks the purchase itself and either applies the texture or
        // shows the reward-ad dialog.
        if (requestCode == 1001) {
            applyPendingBackground();
            return;
        }

        // Cancelled picks go to handleCanceledResult before any extra is read.
        if (resultCode != Activity.RESULT_OK) {
            handleCanceledResult(requestCode, data);
            return;
        }

        // Read once for the image colour picker codes; the gradient and texture codes return
        // through their own handlers, which read other extras.
        final int color = data.getIntExtra("key_color_from_image", -16777216);
        switch (requestCode) {
            // Text colour from the image: it is applied, highlighted in the solid swatches, and
            // the gradient and colour-texture highlights are cleared.
            case RC_FONTS:
                dispatchColor(color, styleListener::setTextColor);
                colorAdapter.selectColor(color);
                resetColorSelection();
                break;
            case RC_COLORS:
                shadowAdapter.selectColor(color);
                dispatchColor(color, shadowListener::setShadowColor);
                break;
            // Background colour from the image: the swatch is highlighted and the texture
            // highlight dropped before the colour is applied.
            case RC_TEXTURE:
                backgroundAdapter.selectColor(color);
                clearBackgroundSelection();
                dispatchColor(color, backgroundListener::setBackgroundColor);
                break;
            case RC_GRADIENT:
                applyGradientResult(data);
                return;
            case RC_TEXT_COLOR:
                applyTextureResult(data);
                return;
            case RC_OUTLINE_TEXTURE:
                outlineAdapter.selectColor(color);
                dispatchColor(color, colorListener::setColor);
                break;
            default:
                break;
        }
    }

    /**
     * A pending background-tab texture is handled before a pending colour-tab texture, and each
     * path needs its adapter to exist. With premium, the adapter's lock is turned off and the
     * texture is applied at once. Otherwise a non-cancelable dialog offers a rewarded ad, and
     * declining it leaves the pending field set.
     */
    private void applyPendingBackground() {
        if (pendingBackground == null && pendingTexture == null) return;

        // Captured for the dialog button lambdas.
        final TextEditFragment fragment;
        if (pendingBackground != null && textureAdapter != null) {
            fragment = this;
            if (isPremiumUnlocked()) {
                textureAdapter.setLockEnabled(false);
                textureAdapter.selectBackground(pendingBackground);
                backgroundListener.applyBackground(pendingBackground);
                backgroundAdapter.clearSelection();
                pendingBackground = null;
            } else {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads)
                        .setCancelable(false)
                        .setPositiveButton(R.string.watch_now,
                                (dialog, which) -> fragment.showRewardAdForBackground(dialog, which))
                        .setNegativeButton(R.string.no_thanks,
                                (dialog, which) -> onIgnoreDialog(dialog, which))
                        .create()
                        .show();
            }
        } else if (pendingTexture != null && colorBackgroundAdapter != null) {
            fragment = this;
            if (isPremiumUnlocked()) {
                styleListener.applyBackground(pendingTexture);
                colorBackgroundAdapter.setLockEnabled(false);
                colorBackgroundAdapter.selectBackground(pendingTexture);
                colorAdapter.clearSelection();
                gradientAdapter.clearSelection();
                pendingTexture = null;
            } else {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads)
                        .setCancelable(false)
                        .setPositiveButton(R.string.watch_now,
                                (dialog, which) -> fragment.showRewardAdForTexture(dialog, which))
                        .setNegativeButton(R.string.no_thanks,
                                (dialog, which) -> onCancelDialog(dialog, which))
                        .create()
                        .show();
            }
        }
    }

    /**
     * Bound to the outline tab's palette. It opens dialog id 4, seeded with the sticker's outline
     * colour. The library reports the chosen colour together with this id, which tells it apart
     * from dialogs 1 to 3.
     */
    private void onShadowColorClicked(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(4);

        if (stickerHost != null) {
            builder.setColor(stickerHost.getSticker().getOutlineColor());
        }

        builder.show(getActivity());
    }

    /**
     * Bound to the colour tab's palette: dialog id 1, seeded with the text colour when the sticker
     * is a TextSticker. Otherwise the dialog keeps its default colour.
     */
    private void onOutlineColorClicked(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(1);

        if (stickerHost != null) {
            Sticker sticker = stickerHost.getSticker();
            if (sticker instanceof TextSticker)
                builder.setColor(((TextSticker) sticker).getTextColor());
        }
        builder.show(getActivity());
    }

    private void onTextImageClicked(View view) {
        openImageColorPickerForText();
    }

    /**
     * Opens the image colour picker for the text colour under RC_FONTS. The sticker is remembered
     * for reselection, and its bitmap is passed through BitmapCache under key_color_picker_image
     * rather than in the Intent.
     */
    private void openImageColorPickerForText() {
        selectedSticker = stickerHost.getSticker();
        Bitmap bitmap = stickerHost.getBitmap();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, RC_FONTS);
    }

    /**
     * Bound to the shadow tab's palette: dialog id 2, seeded with the text sticker's shadow
     * colour.
     */
    private void openTextColorPicker() {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(2);

        if (stickerHost != null && stickerHost.getSticker() instanceof TextSticker) {
            int color = ((TextSticker) stickerHost.getSticker()).getShadowColor();
            builder.setColor(color);
        }
        builder.show(getActivity());
    }

    /**
     * Used by the background panel's pick-colour button. A transparent getBackgroundColor() colour is replaced by
     * white so the dialog does not open on an invisible colour.
     */
    private void openShadowColorPicker() {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder()
                .setAllowPresets(false)
                .setAllowCustom(true)
                .setDialogId(3);
        if (stickerHost != null && stickerHost.getSticker() instanceof TextSticker) {
            int color = ((TextSticker) stickerHost.getSticker()).getBackgroundColor();
            if (color == Color.TRANSPARENT) color = Color.WHITE;
            builder.setColor(color);
        }
        builder.show(getActivity());
    }

    /**
     * Bound to the outline tab's image picker. The result arrives as RC_OUTLINE_TEXTURE and goes
     * to colorListener.setColor.
     */
    private void openImageColorPickerForBackground(View view) {
        if (stickerHost == null) return;

        selectedSticker = stickerHost.getSticker();
        Bitmap bitmap = stickerHost.getBitmap();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, RC_OUTLINE_TEXTURE);
    }

    /**
     * Sets the initial tab before the view exists and starts loading fonts. The font listener is
     * attached to fontAdapter, which keeps living when the view is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentTab = TextTab.CONTROLS;
        selectedLayoutId = R.id.layoutTextControl;
        new FontLoadTask(getActivity()).execute();
        fontAdapter.setOnFontSelectedListener(this::onFontLoaded);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TextEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * clear() disposes the texture subscription but leaves the container usable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * Order matters here. showCurrentTabLayout hides the layout that onCreate set. setupTabs adds
     * the tabs before loadData selects one by position. Every adapter that loadData touches,
     * except the texture lists, is created before it runs. The tab listener is added last, so the
     * selections made during setup do not run it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCurrentTabLayout();
        setupTabs();
        setupTouchAndClicks();
        setupFontGrid();
        setupColorPanels();
        setupShadowControls();
        loadAssetBackgrounds();
        setupOutlineControls();
        setupTextSpacingSeekBars();
        setupRotationSeekBars();
        loadData();
        setupTabListener();
    }

    /**
     * Shadow swatches reach shadowListener.setShadowColor through onColorSwatchSelected.
     */
    private void setupShadowControls() {
        shadowAdapter = new SolidColorAdapter(ColorItem.SolidColor.Companion.createPresets(), this::onColorSwatchSelected);
        shadowAdapter.setShowNoSelection(false);
        binding.shadowSection.rvSolidColorPicker.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.shadowSection.rvSolidColorPicker.setAdapter(shadowAdapter);

        binding.shadowSection.sbShadowLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.shadowSection.tvShadowLevel.setText(String.valueOf(progress));
                // The label follows every change, but only user drags are forwarded, so a restore
                // from arguments is not sent back to the sticker. Progress 25 gives 25 * 10 / 100
                // = 2.5.
                if (fromUser) {
                    float shadowRadius = ((float) (progress * MAX_SHADOW_RADIUS) / 100);
                    if (shadowListener != null) {
                        shadowListener.setShadowRadius(shadowRadius);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setupShadowButtons();
    }

    private void setupOutlineControls() {
        binding.outlineSection.sbOutlineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the other sliders, this one forwards programmatic changes too, and it
                // sends the raw progress to setColorAlpha.
                binding.outlineSection.tvOutlineWidth.setText(String.valueOf(progress));
                if (colorListener != null) {
                    colorListener.setColorAlpha(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // In the outline tab, the image picker uses RC_OUTLINE_TEXTURE and the palette opens
        // dialog id 4.
        binding.outlineSection.imgColorPicker.setOnClickListener(this::openImageColorPickerForBackground);
        binding.outlineSection.imgPalette.setOnClickListener(this::onShadowColorClicked);
        setupOutlineAdapter();
    }

    /**
     * Also creates backgroundAdapter, which restoreBackgroundArgs needs. It binds the background
     * tab's palette (dialog id 3), its image picker (RC_TEXTURE) and its remove button.
     */
    private void setupBackgroundSeekBars() {
        binding.backgroundSection.seekbarTextureScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.backgroundSection.tvTextureScale.setText(String.valueOf(progress));
                if (fromUser) {
                    float scale = NumberHelper.INSTANCE.percentToFloatOffset(progress);
                    if (backgroundListener != null) {
                        backgroundListener.setTextureScale(scale);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.backgroundSection.sbBGTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.backgroundSection.tvTransparent.setText(String.valueOf(progress));
                if (fromUser) {
                    int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                    if (backgroundListener != null) {
                        backgroundListener.setBackgroundAlpha(alpha);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setupBackgroundAdapter();
        binding.backgroundSection.imgPalette.setOnClickListener(v -> onTextColorClicked(v));
        binding.backgroundSection.imgColorPicker.setOnClickListener(v -> onImageColorClicked(v));
        binding.backgroundSection.imgRemoveTexture.setOnClickListener(v -> onResetAlphaClicked(v));
    }

    /**
     * Wraps loadTextures in a Single that reads on the io scheduler and delivers on the main
     * thread, where adapters may be touched.
     */
    private io.reactivex.rxjava3.core.Single<List<Background>> loadTexturesAsync() {
        return io.reactivex.rxjava3.core.Single.<List<Background>>fromCallable(() -> loadTextures())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes to AssetFirebase's texture list on io and builds both texture lists on the main
     * thread. Delivery is posted to the main thread, so the lists are built after onViewCreated,
     * and therefore loadData, has returned. setupBackgroundSeekBars runs immediately instead of
     * waiting.
     */
    private void loadAssetBackgrounds() {
        disposables.add(
                AssetFirebase.Companion.getInstance(requireContext()).getTextures()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBackgroundsLoaded, TextEditFragment::logError)
        );
        setupBackgroundSeekBars();
    }

    /**
     * Reads the bundled texture list through AssetFileReader. A failure throws, and
     * Single.fromCallable turns that into an error signal.
     */
    private List loadTextures() throws Exception {
        AssetFileReader assetFileReader = AssetFileReader.getInstance(requireActivity());
        return assetFileReader.readTextures();
    }

    /**
     * Success callback of the texture stream; the raw List is passed on as List<Background>.
     */
    private void onBackgroundsLoaded(List list) throws Throwable {
        setupBackgroundLists(list);
    }

    /**
     * The same list feeds both the background tab and the colour tab, and the background adapter
     * is built first.
     */
    private void setupBackgroundLists(List<Background> backgrounds) {
        setupBackgroundList(backgrounds);
        setupColorBackgroundList(backgrounds);
    }

    /**
     * A new adapter is built on each delivery. It is locked when isPremiumUnlocked() is false.
     */
    private void setupBackgroundList(List<Background> backgrounds) {
        textureAdapter = new TextureBackgroundAdapter(false, !isPremiumUnlocked());
        textureAdapter.setBackgrounds(backgrounds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.backgroundSection.recyclerTexture.setLayoutManager(layoutManager);
        binding.backgroundSection.recyclerTexture.setAdapter(textureAdapter);

        textureAdapter.setListener(new TextureBackgroundAdapter.TextureBackgroundListener() {
            @Override
            public void onPremiumClick(Background bg) {
                pendingBackground = bg;
                Intent intent = new Intent(TextEditFragment.this.getActivity(), ProPurchaseActivity.class);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onSelect(Background bg) {
                if (backgroundListener != null) {
                    backgroundAdapter.clearSelection();
                    backgroundListener.applyBackground(bg);
                }
            }

            @Override
            public void onSelectionChanged(@Nullable Background selectedBackground) {
                int visibility = selectedBackground == null ? View.GONE : View.VISIBLE;
                binding.backgroundSection.layoutTextureScale.setVisibility(visibility);
            }
        });
    }

    /**
     * Without a stickerHost the colour-tab list is never built and colorBackgroundAdapter stays
     * null. Here the lock comes from stickerHost.isPremium() rather than isPremiumUnlocked().
     */
    private void setupColorBackgroundList(List<Background> backgrounds) {
        if (stickerHost == null) return;

        colorBackgroundAdapter = new TextureBackgroundAdapter(false, !stickerHost.isPremium());
        colorBackgroundAdapter.setListener(new TextureBackgroundAdapter.TextureBackgroundListener() {
            @Override
            public void onPremiumClick(Background bg) {
                pendingTexture = bg;
                Intent intent = new Intent(requireContext(), ProPurchaseActivity.class);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onSelect(Background bg) {
                if (styleListener != null) {
                    colorAdapter.clearSelection();
                    gradientAdapter.clearSelection();
                    styleListener.applyBackground(bg);
                }
            }

            @Override
            public void onSelectionChanged(@Nullable Background bg) {
                int visibility = bg == null ? View.GONE : View.VISIBLE;
                binding.colorSection.seekbarTextureScale.setVisibility(visibility);
                binding.colorSection.tvTextureScale.setVisibility(visibility);
                binding.colorSection.iconTextureScale.setVisibility(visibility);
            }
        });
        colorBackgroundAdapter.setBackgrounds(backgrounds);
        // Run again now that the adapter exists, because loadData ran before the textures arrived.
        // The listener and items are set before this restore.
        restoreColorTexture();
        binding.colorSection.recyclerTexture.setAdapter(colorBackgroundAdapter);
    }

    /**
     * The swatch callbacks return Unit.INSTANCE because the Kotlin adapters take a function that
     * returns Unit. For this shadow swatch, component1() is the colour sent to shadowListener.
     */
    private Unit onColorSwatchSelected(ColorItem.SolidColor item) {
        int color = item.component1();

        if (shadowListener != null) {
            shadowListener.setShadowColor(color);
        }
        return Unit.INSTANCE;
    }

    /**
     * Text swatch: the gradient and colour-texture highlights are cleared before the colour is
     * applied.
     */
    private Unit onColorSelected(ColorItem.SolidColor item) {
        if (styleListener != null) {
            resetColorSelection();
            styleListener.setTextColor(item.component1());
        }
        return Unit.INSTANCE;
    }

    /**
     * Outline swatch: the colour goes to colorListener.setColor, the same target as an outline
     * colour picked from the image.
     */
    private Unit onFontSelected(ColorItem.SolidColor item) {
        if (colorListener != null) {
            colorListener.setColor(item.component1());
        }
        return Unit.INSTANCE;
    }

    /**
     * The preset's components are reordered to setGradient's (start, end, direction, style,
     * radius) order, so component5 is passed as the direction and component4 as the style.
     */
    private Unit onGradientSelected(ColorItem.GradientColor it) {
        if (styleListener != null) {
            colorAdapter.clearSelection();
            clearColorSelection();
            styleListener.setGradient(it.component1(), it.component2(), it.component5(), it.component4(), it.component6());
        }
        return Unit.INSTANCE;
    }

    /**
     * Background swatch: the texture highlight is also dropped, since a solid colour replaces the
     * texture.
     */
    private Unit onBackgroundSelected(ColorItem.SolidColor item) {
        if (backgroundListener != null) {
            backgroundListener.setBackgroundColor(item.component1());
            if (textureAdapter != null) {
                textureAdapter.selectBackground(null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * These three setters sync highlights from outside without calling any listener, and they
     * return until the view exists.
     */
    public void setBackgroundColorValue(int backgroundColor) {
        if (!isViewCreated() || binding.backgroundSection == null) return;
        backgroundAdapter.selectColor(backgroundColor);
        clearBackgroundSelection();
    }

    public void setShadowColorValue(int shadowColor) {
        if (!isViewCreated() || binding.shadowSection == null) return;
        shadowAdapter.selectColor(shadowColor);
    }

    public void setOutlineColorValue(int outline) {
        if (!isViewCreated() || binding.outlineSection == null) return;
        outlineAdapter.selectColor(outline);
    }

    private void setupBackgroundAdapter() {
        backgroundAdapter = new SolidColorAdapter(ColorItem.SolidColor.Companion.createPresets(), this::onBackgroundSelected);
        backgroundAdapter.setShowNoSelection(false);
        binding.backgroundSection.rvSolidColorPicker.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.backgroundSection.rvSolidColorPicker.setAdapter(backgroundAdapter);
    }

    /**
     * The label follows every change; only user drags reach spacingListener.setCurve.
     */
    private SeekBar.OnSeekBarChangeListener createCurveListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.curveSection.textValueCurve.setText(String.valueOf(progress));
                if (!fromUser || spacingListener == null) return;
                spacingListener.setCurve(NumberHelper.INSTANCE.intToHalfSignedFloat(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * User drags only, converted by intToQuarterFloat; restores from arguments just refresh the
     * label.
     */
    private SeekBar.OnSeekBarChangeListener createLetterSpacingListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.curveSection.textValueCharSpacing.setText(String.valueOf(progress));
                if (!fromUser) return;
                spacingListener.setLetterSpacing(NumberHelper.INSTANCE.intToQuarterFloat(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * User drags only, converted by intToHalfFloat; restores from arguments just refresh the
     * label.
     */
    private SeekBar.OnSeekBarChangeListener createLineSpacingListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.curveSection.textValueLineSpacing.setText(String.valueOf(progress));
                if (!fromUser) return;
                spacingListener.setLineSpacing(NumberHelper.INSTANCE.intToHalfFloat(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * Background tab palette; opens dialog id 3.
     */
    private void onTextColorClicked(View v) {
        openShadowColorPicker();
    }

    /**
     * Background tab image picker, using RC_TEXTURE.
     */
    private void onImageColorClicked(View v) {
        openImageColorPickerForSticker();
    }

    private void onGradientClicked(View v) {
        openGradientPicker();
    }

    /**
     * Background tab remove button.
     */
    private void onResetAlphaClicked(View v) {
        resetTextAlpha();
    }

    /**
     * The result arrives as RC_TEXTURE and becomes the background colour. The bitmap is passed
     * through BitmapCache, and the sticker is remembered for reselection.
     */
    private void openImageColorPickerForSticker() {
        selectedSticker = stickerHost.getSticker();
        Bitmap bitmap = stickerHost.getBitmap();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, RC_TEXTURE);
    }

    /**
     * Returns without launching unless the current sticker is a TextSticker. The current gradient
     * is sent so the picker opens on it. direction.getValue() is the string that valueOf parses back in
     * applyGradientResult and restoreTextArgs.
     */
    private void openGradientPicker() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);
        if (stickerHost == null || !(stickerHost.getSticker() instanceof TextSticker))
            return;
        TextSticker textSticker = (TextSticker) stickerHost.getSticker();
        int startColor = textSticker.getStartGradientColor();
        int endColor = textSticker.getEndGradientColor();
        StyleOptions.GradientDirection direction = textSticker.getGradientDirection();
        int gradientStyle = textSticker.getGradientStyle();
        float gradientRadiusPercent = textSticker.getGradientRadiusPercent();

        intent.putExtra("key_start_color", startColor);
        intent.putExtra("key_end_color", endColor);
        intent.putExtra("key_gradient_style", gradientStyle);
        intent.putExtra("key_gradient_direction", direction.getValue());
        intent.putExtra("key_gradient_radius_percent", gradientRadiusPercent);
        startActivityForResult(intent, RC_GRADIENT);
    }

    /**
     * Each alignment handler sends the alignment and moves the accent tint; without toolActions,
     * neither happens.
     */
    private void onAlignStart() {
        if (toolActions != null) {
            toolActions.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            highlightAlignment(binding.controlSection.btnAlignLeft);
        }
    }

    private void onAlignCenter() {
        if (toolActions != null) {
            toolActions.setAlignment(Layout.Alignment.ALIGN_CENTER);
            highlightAlignment(binding.controlSection.btnAlignCenter);
        }
    }

    private void onAlignEnd() {
        if (toolActions != null) {
            toolActions.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            highlightAlignment(binding.controlSection.btnAlignRight);
        }
    }

    /**
     * Single-step moves. Held presses repeat through RepeatTouchListener instead.
     */
    private void onMoveUp() {
        if (toolActions != null) {
            toolActions.move(MoveDirection.MOV_UP);
        }
    }

    private void onMoveDown() {
        if (toolActions != null) {
            toolActions.move(MoveDirection.MOV_DOWN);
        }
    }

    private void onMoveRight() {
        if (toolActions != null) {
            toolActions.move(MoveDirection.MOV_RIGHT);
        }
    }

    private void onMoveLeft() {
        if (toolActions != null) {
            toolActions.move(MoveDirection.MOV_LEFT);
        }
    }

    private void onEdit() {
        if (toolActions != null) {
            toolActions.edit();
        }
    }

    private void onDuplicate() {
        if (toolActions != null) {
            toolActions.duplicate();
        }
    }

    private void onLayerDown() {
        if (toolActions != null) {
            toolActions.layerDown();
        }
    }

    private void onLayerUp() {
        if (toolActions != null) {
            toolActions.layerUp();
        }
    }

    /**
     * fontAdapter calls this with the chosen typeface and its position. The name is looked up at
     * the same position, which relies on FontLoadTask filling names and typefaces in step.
     */
    private void onFontLoaded(Typeface typeface, int position) {
        if (fontListener != null)
            fontListener.setFont(typeface, position, fontAdapter.getFontNames().get(position));
    }

    /**
     * Falls back to the host's closeExpandTools when newInstance supplied no callback, and keeps
     * that fallback in the field. The cast needs the host to be a LogoDesignActivity.
     */
    private void onCloseClicked(View view) {
        if (activityListener == null) activityListener = ((LogoDesignActivity) requireActivity())::closeExpandTools;
        activityListener.closeExpandTools();
    }

    /**
     * Sets the curve to 0 and moves the curve slider to progress 50; it does this only when
     * spacingListener is set.
     */
    private void resetCurve() {
        if (spacingListener != null) {
            spacingListener.setCurve(0f);
            binding.curveSection.seekbarCurve.setProgress(50);
        }
    }

    void showCurrentTabLayout() {
        showTabLayout(currentTab.getLayoutId());
    }

    /**
     * Hides the previous layout, then shows the new one; with the same id, the layout ends
     * visible.
     */
    private void showTabLayout(int layoutId) {
        binding.getRoot().findViewById(selectedLayoutId).setVisibility(View.GONE);
        binding.getRoot()
                .findViewById(layoutId)
                .setVisibility(View.VISIBLE);
        selectedLayoutId = layoutId;
    }

    private void clearIconTints() {
        binding.controlSection.btnAlignLeft.setImageTintList(null);
        binding.controlSection.btnAlignRight.setImageTintList(null);
        binding.controlSection.btnAlignCenter.setImageTintList(null);
    }

    /**
     * Three-column font grid.
     */
    private void setupFontGrid() {
        binding.fontsSection.recyclerFonts.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.fontsSection.recyclerFonts.setAdapter(fontAdapter);
    }

    private void setupTabListener() {
        binding.editorMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes TextTab.values(), matching the order in which setupTabs
                // added the tabs.
                TextTab textTab = TextTab.values()[tab.getPosition()];
                currentTab = textTab;
                showCurrentTabLayout();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The close button is registered here as well.
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void setupRotationSeekBars() {
        binding.text3dSection.seekbarXRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 0..100 maps to -45..45 degrees: progress 25 gives 25 / 100 * 90 -
                    // 45 = -22.5. Only user drags change the angle.
                    rotationX = (progress / 100f * HALF_CURVATURE_DEGREES - HALF_CURVATURE_DEGREES / 2f);
                    if (rotationListener != null) {
                        rotationListener.setRotateX(rotationX);
                    }
                    updateRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.binding.text3dSection.seekbarYRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    rotationY = (progress / 100f * HALF_CURVATURE_DEGREES - HALF_CURVATURE_DEGREES / 2f);
                    if (rotationListener != null) {
                        rotationListener.setRotateY(rotationY);
                    }
                    updateRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.binding.text3dSection.seekbarZRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Z spans -90..90 degrees: progress 75 gives 75 / 100 * 180 - 90 = 45.
                    rotationZ = (progress / 100f * MAX_CURVATURE_DEGREES - MAX_CURVATURE_DEGREES / 2f);
                    if (rotationListener != null) {
                        rotationListener.setRotateZ(rotationZ);
                    }
                    updateRotationLabels();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * True when any listed product is purchased, queried on every call. It decides the background
     * list's lock and whether applyPendingBackground applies a texture at once.
     */
    private boolean isPremiumUnlocked() {
        return BillingManager.getInstance().isPurchased("premium_monthly")
                || BillingManager.getInstance().isPurchased("premium_weekly")
                || BillingManager.getInstance().isPurchased("premium_weekly_14")
                || BillingManager.getInstance().isPurchased("premium_yearly")
                || BillingManager.getInstance().isPurchased("premium_yearly_39")
                || BillingManager.getInstance().isPurchased("buyall_monthly")
                || BillingManager.getInstance().isPurchased("buyall_yearly")
                || BillingManager.getInstance().isPurchased("get_everything");
    }

    /**
     * Requires the host to be a BaseRewardedActivity; the callback applies pendingBackground once
     * the reward is earned.
     */
    private void showRewardAdForBackground(DialogInterface dialog, int which) {
        BaseRewardedActivity activity = (BaseRewardedActivity) requireActivity();
        activity.showRewardedAd(new BackgroundRewardCallback(this));
    }

    /**
     * Same as above for pendingTexture in the colour tab.
     */
    private void showRewardAdForTexture(DialogInterface dialog, int which) {
        BaseRewardedActivity activity = (BaseRewardedActivity) requireActivity();
        activity.showRewardedAd(new TextureRewardCallback(this));
    }

    /**
     * Errors from the texture stream are only printed; the texture lists then stay unbuilt and
     * their adapters stay null.
     */
    private static void logError(Throwable error) throws Throwable {
        error.printStackTrace();
    }

    /**
     * Adds one tab per TextTab in declaration order, so positions equal ordinals; adding the first
     * tab to an empty TabLayout selects it. The switch then selects a tab when selectedLayoutId
     * equals one of these ids, using the same positions as TextTab. Any other id leaves the
     * selection unchanged, and loadData later selects currentTab.
     */
    private void setupTabs() {
        binding.editorMenu.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (TextTab textTab : TextTab.values()) {
            TabLayout.Tab tab = binding.editorMenu.newTab();
            tab.setText(textTab.getTitleRes());
            binding.editorMenu.addTab(tab);
        }
        switch (selectedLayoutId) {
            case R.id.layout_sticker_outline:
                binding.editorMenu.getTabAt(5).select();
                return;
            case R.id.layout_text_3d:
                binding.editorMenu.getTabAt(7).select();
                return;
            case R.id.layout_text_background:
                binding.editorMenu.getTabAt(4).select();
                return;
            case R.id.layout_text_colors:
                binding.editorMenu.getTabAt(2).select();
                return;
            case R.id.layout_text_controls:
                binding.editorMenu.getTabAt(0).select();
                return;
            case R.id.layout_text_curve:
                binding.editorMenu.getTabAt(6).select();
                return;
            case R.id.layout_text_fonts:
                binding.editorMenu.getTabAt(1).select();
                return;
            case R.id.layout_text_shadow:
                binding.editorMenu.getTabAt(3).select();
                return;
            default:
                return;
        }
    }

    private void setupTextSpacingSeekBars() {
        binding.curveSection.seekbarCurve.setOnSeekBarChangeListener(createCurveListener());
        binding.curveSection.seekbarLineSpacing.setOnSeekBarChangeListener(createLineSpacingListener());
        binding.curveSection.seekbarCharSpacing.setOnSeekBarChangeListener(createLetterSpacingListener());
    }

    /**
     * The touch listeners attached here consume events without calling performClick, which is the
     * case the suppressed ClickableViewAccessibility lint check reports.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchAndClicks() {
        setupDirectionalButtons();
        setupAlignmentButtons();
    }

    /**
     * On the four move buttons, RepeatTouchListener consumes touches, so their click handlers run
     * only through performClick, such as an accessibility action.
     */
    private void setupAlignmentButtons() {
        binding.controlSection.imgMoveUp.setOnClickListener(this::onMoveUpTapped);
        binding.controlSection.imgMoveLeft.setOnClickListener(this::onMoveLeftTapped);
        binding.controlSection.imgMoveRight.setOnClickListener(this::onMoveRightClicked);
        binding.controlSection.imgMoveDown.setOnClickListener(this::onMoveDownClicked);
        binding.controlSection.btnAlignLeft.setOnClickListener(this::onAlignStartTapped);
        binding.controlSection.btnAlignRight.setOnClickListener(this::onAlignEndTapped);
        binding.controlSection.btnAlignCenter.setOnClickListener(this::onAlignCenterTapped);
        binding.controlSection.btnEdit.setOnClickListener(this::onEditTapped);
        binding.controlSection.btnLayerUp.setOnClickListener(this::onLayerUpTapped);
        binding.controlSection.btnLayerDown.setOnClickListener(this::onLayerDownTapped);
        binding.controlSection.btnDuplicate.setOnClickListener(this::onDuplicateTapped);
    }

    private void onMoveUpTapped(View v) {
        onMoveUp();
    }

    private void onMoveLeftTapped(View v) {
        onMoveLeft();
    }

    private void onMoveRightClicked(View v) {
        onMoveRight();
    }

    private void onMoveDownClicked(View v) {
        onMoveDown();
    }

    private void onAlignStartTapped(View v) {
        onAlignStart();
    }

    private void onAlignEndTapped(View v) {
        onAlignEnd();
    }

    private void onAlignCenterTapped(View v) {
        onAlignCenter();
    }

    private void onEditTapped(View v) {
        onEdit();
    }

    private void onLayerDownTapped(View v) {
        onLayerDown();
    }

    private void onLayerUpTapped(View v) {
        onLayerUp();
    }

    private void onDuplicateTapped(View v) {
        onDuplicate();
    }

    /**
     * Attached before the click listeners; each held button moves once on press and then repeats.
     */
    private void setupDirectionalButtons() {
        setRepeatTouchListener(binding.controlSection.imgMoveUp, MoveDirection.MOV_UP);
        setRepeatTouchListener(binding.controlSection.imgMoveLeft, MoveDirection.MOV_LEFT);
        setRepeatTouchListener(binding.controlSection.imgMoveRight, MoveDirection.MOV_RIGHT);
        setRepeatTouchListener(binding.controlSection.imgMoveDown, MoveDirection.MOV_DOWN);
    }

    private void setRepeatTouchListener(View view, MoveDirection direction) {
        view.setOnTouchListener(new RepeatTouchListener(this, direction));
    }

    /**
     * Outline swatches go to onFontSelected, which sends the colour to colorListener.
     */
    private void setupOutlineAdapter() {
        outlineAdapter = new SolidColorAdapter(ColorItem.SolidColor.Companion.createPresets(), this::onFontSelected);
        outlineAdapter.setShowNoSelection(false);
        binding.outlineSection.rvSolidColorPicker.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.outlineSection.rvSolidColorPicker.setAdapter(outlineAdapter);
    }

    private void setupColorPanels() {
        setupColorAdapters();
        setupTextSeekBars();
        setupColorButtons();
    }

    /**
     * Text colour swatches and gradient presets; both must exist before loadData restores their
     * highlights.
     */
    private void setupColorAdapters() {
        colorAdapter = new SolidColorAdapter(ColorItem.SolidColor.Companion.createPresets(), this::onColorSelected);
        colorAdapter.setShowNoSelection(false);
        binding.colorSection.rvSolidColorPicker.setAdapter(colorAdapter);

        gradientAdapter = new GradientColorAdapter(ColorItem.GradientColor.Companion.createPresets(), this::onGradientSelected);
        binding.colorSection.rvGradientColorPicker.setAdapter(gradientAdapter);
    }

    private void setupTextSeekBars() {
        binding.colorSection.sbTextTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.colorSection.tvTransparent.setText(String.valueOf(progress));
                // User drags only: percentToByte converts the percent to the alpha passed to
                // setTextAlpha.
                if (fromUser) {
                    int alpha = NumberHelper.INSTANCE.percentToByte(progress);
                    if (styleListener != null) {
                        styleListener.setTextAlpha(alpha);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.colorSection.seekbarTextureScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.colorSection.tvTextureScale.setText(String.valueOf(progress));
                if (fromUser) {
                    // Colour-texture scale, mapped with the same percentToFloatOffset as the
                    // background texture scale.
                    float scale = NumberHelper.INSTANCE.percentToFloatOffset(progress);
                    if (styleListener != null) {
                        styleListener.setTextureScale(scale);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * In the colour tab, the image picker uses RC_FONTS, the palette opens dialog id 1, and the
     * custom gradient activity uses RC_GRADIENT.
     */
    private void setupColorButtons() {
        binding.colorSection.imgColorPicker.setOnClickListener(this::onTextImageClicked);
        binding.colorSection.imgPalette.setOnClickListener(this::onOutlineColorClicked);
        binding.colorSection.btnCustomGradient.setOnClickListener(this::onGradientClicked);
    }

    /**
     * In the shadow tab, the image picker uses RC_COLORS and the palette opens dialog id 2.
     */
    private void setupShadowButtons() {
        binding.shadowSection.imgColorPicker.setOnClickListener(this::onPickOutlineColorClicked);
        binding.shadowSection.imgPalette.setOnClickListener(this::onColorPickerClicked);
    }

    private void onPickOutlineColorClicked(View v) {
        openImageColorPickerForOutline();
    }

    /**
     * The result arrives as RC_COLORS and becomes the shadow colour.
     */
    private void openImageColorPickerForOutline() {
        selectedSticker = stickerHost.getSticker();
        Bitmap bitmap = stickerHost.getBitmap();
        BitmapCache.getInstance().getBitmaps().put("key_color_picker_image", bitmap);
        Intent intent = new Intent(getContext(), ImageColorPickerActivity.class);
        startActivityForResult(intent, RC_COLORS);
    }

    private void onColorPickerClicked(View v) {
        openTextColorPicker();
    }

    /**
     * Takes a primitive int, so listener methods that take an int fit as method references in
     * dispatchColor.
     */
    @FunctionalInterface
    private interface IndexConsumer {
        void accept(int value);
    }

    /**
     * Direction passed to ToolActions.move, both by single taps and by held-button repeats.
     */
    public enum MoveDirection {
        MOV_UP,
        MOV_LEFT,
        MOV_DOWN,
        MOV_RIGHT
    }

    /**
     * Declaration order is the tab order: the ordinal equals the tab position in editorMenu, which
     * setupTabs, selectCurrentTab and the tab listener all rely on.
     */
    enum TextTab {
        CONTROLS,
        FONTS,
        COLOR,
        SHADOW,
        BG,
        OUTLINE,
        CURVE,
        D3D;

        /**
         * Layout shown by showTabLayout for this tab. Every constant has a case, so 0 is never
         * returned for the current constants.
         */
        protected int getLayoutId() {
            switch (this) {
                case CONTROLS:
                    return R.id.layoutTextControl;
                case FONTS:
                    return R.id.layoutTextFonts;
                case COLOR:
                    return R.id.layoutTextColor;
                case SHADOW:
                    return R.id.layoutTextShadow;
                case BG:
                    return R.id.layoutTextBackground;
                case CURVE:
                    return R.id.layout_text_curve;
                case D3D:
                    return R.id.layoutText3d;
                case OUTLINE:
                    return R.id.layout_sticker_outline;
                default:
                    return 0;
            }
        }

        /**
         * Title string resource for the tab, used by setupTabs.
         */
        protected int getTitleRes() {
            switch (this) {
                case CONTROLS:
                    return R.string.controls;
                case FONTS:
                    return R.string.fonts;
                case COLOR:
                    return R.string.color;
                case CURVE:
                    return R.string.curve;
                case SHADOW:
                    return R.string.shadow;
                case BG:
                    return R.string.background;
                case D3D:
                    return R.string.str_3d;
                case OUTLINE:
                    return R.string.outline;
                default:
                    return 0;
            }
        }
    }

    /**
     * Sticker operations from the control tab. move is called once per tap and again every
     * REPEAT_DELAY_MS while a move button is held.
     */
    public interface ToolActions {
        void layerUp();

        void duplicate();

        void setAlignment(Layout.Alignment align);

        void layerDown();

        void move(MoveDirection direction);

        void edit();
    }

    /**
     * getSticker is read at the time of use, so a change targets whichever sticker is current
     * then. getBitmap supplies the image for colour picking, and isPremium decides the colour-tab
     * texture lock.
     */
    public interface StickerHost {
        void applyBackground(Background background);

        boolean isPremium();

        void selectSticker(Sticker sticker);

        Bitmap getBitmap();

        Sticker getSticker();
    }

    /**
     * Receives the font picked in the grid, with its position and name.
     */
    public interface FontListener {
        void setFont(Typeface typeface, int position, String fontName);
    }

    /**
     * Text fill target: solid colour, gradient, colour texture and its scale, and alpha as a byte
     * from percentToByte.
     */
    public interface TextStyleListener {
        void applyBackground(Background background);

        void setGradient(int startColor, int endColor, StyleOptions.GradientDirection direction, int gradientStyle, float radiusPercent);

        void setTextAlpha(int alpha);

        void setTextColor(int color);

        void setTextureScale(float scale);
    }

    /**
     * Background fill target. Alpha is a byte, and the texture scale comes from
     * percentToFloatOffset.
     */
    public interface BackgroundListener {
        void applyBackground(Background background);

        void clearBackground();

        void setBackgroundAlpha(int alpha);

        void setBackgroundColor(int color);

        void setTextureScale(float scale);
    }

    /**
     * Receives rotation angles in degrees: X and Y in -45..45, Z in -90..90.
     */
    public interface RotationListener {
        float getRotateX();

        float getRotateY();

        float getRotateZ();

        void setRotateX(float rotationX);

        void setRotateY(float rotationY);

        void setRotateZ(float rotationZ);
    }

    /**
     * Outline target. setColor comes from the outline swatches and picker, and setColorAlpha
     * receives the raw outline-width progress.
     */
    public interface ColorListener {
        void setColor(int color);

        void setColorAlpha(int alpha);
    }

    /**
     * Shadow target; the radius ranges from 0 to 10, from the slider.
     */
    public interface ShadowListener {
        void setShadowColor(int color);

        void setShadowRadius(float shadowRadius);
    }

    /**
     * Curve and spacing target, fed by the NumberHelper conversions of the curve-tab sliders.
     */
    public interface SpacingListener {
        void setCurve(float curvature);

        void setLetterSpacing(float spacing);

        void setLineSpacing(float spacing);
    }

    /**
     * Loads every bundled font off the main thread and hands the names and typefaces to
     * fontAdapter. It holds the activity only weakly and stops when the activity is gone or
     * finishing.
     */
    class FontLoadTask extends AsyncTask<String, Integer, String> {
        /**
         * Filled in step: index i of fontNames names the typeface at index i.
         */
        ArrayList<Typeface> typefaces = new ArrayList<>();
        ArrayList<String> fontNames = new ArrayList<>();
        WeakReference<Activity> activityRef;

        public FontLoadTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(final String... params) {
            final Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // Fonts that support the app language are sorted to the top of the list.
            String language = LocaleUtils.INSTANCE.getAppLanguageTag(activity);

            String[] fonts = AssetFileReader.getInstance(activity).listFonts();
            // A null font list leaves both lists empty; onPostExecute still hands them to the
            // adapter.
            if (fonts == null) return null;

            for (String name : FontCatalog.Companion.sortedFontsSupportToTop(language, fonts)) {
                fontNames.add(name);

                // Checked per font, so a closing activity stops the loop between loads.
                if (activity.isFinishing()) {
                    return null;
                }
                // Names are relative to the fonts folder in the assets.
                String fontLocation = "fonts/" + name;
                typefaces.add(Typeface.createFromAsset(activity.getAssets(), fontLocation));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            final Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            fontAdapter.setFontNames(fontNames);
            fontAdapter.setTypefaces(typefaces);
        }
    }

    /**
     * Applies pendingBackground once the reward is earned, with the same steps as the premium path
     * in applyPendingBackground apart from turning off the lock. An ad failure only shows an error
     * dialog and keeps the pending texture.
     */
    private class BackgroundRewardCallback implements BaseRewardedActivity.RewardCallback {
        final TextEditFragment fragment;

        BackgroundRewardCallback(TextEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRewarded() {
            fragment.backgroundListener.applyBackground(fragment.pendingBackground);
            fragment.textureAdapter.selectBackground(fragment.pendingBackground);
            fragment.backgroundAdapter.clearSelection();
            fragment.pendingBackground = null;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailed() {
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_ads_message)
                    .show();
        }
    }

    /**
     * Applies pendingTexture in the colour tab once the reward is earned, and clears the solid and
     * gradient highlights. An ad failure only shows an error dialog and keeps the pending texture.
     */
    private class TextureRewardCallback implements BaseRewardedActivity.RewardCallback {
        final TextEditFragment fragment;

        TextureRewardCallback(TextEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRewarded() {
            fragment.styleListener.applyBackground(fragment.pendingTexture);
            fragment.colorBackgroundAdapter.selectBackground(fragment.pendingTexture);
            fragment.colorAdapter.clearSelection();
            fragment.gradientAdapter.clearSelection();
            fragment.pendingTexture = null;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailed() {
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_ads_message)
                    .show();
        }
    }

    /**
     * Moves once on press, then, after LONG_PRESS_DELAY_MS, repeats every REPEAT_DELAY_MS until
     * release or cancel. Held for 600 ms, the button moves at 0, 500, 525, 550, 575 and 600 ms.
     * Everything runs on the main looper, so the pressed flag is read and written on one thread.
     */
    private class RepeatTouchListener implements View.OnTouchListener {
        private Handler handler = new Handler(Looper.getMainLooper());
        private Runnable repeatRunnable;
        private boolean pressed = false;
        final TextEditFragment fragment;
        final MoveDirection direction;

        RepeatTouchListener(TextEditFragment fragment, MoveDirection direction) {
            this.fragment = fragment;
            this.direction = direction;
            this.repeatRunnable = new RepeatRunnable(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    if (fragment.toolActions != null) {
                        fragment.toolActions.move(direction);
                    }
                    // Only the first repeat waits the long delay; RepeatRunnable then reschedules
                    // itself with the short one.
                    handler.postDelayed(repeatRunnable, LONG_PRESS_DELAY_MS);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressed = false;
                    // Clearing pressed and removing the queued callback both end the repeat chain.
                    handler.removeCallbacks(repeatRunnable);
                    return true;
            }

            // Other actions, such as moves, are not consumed.
            return false;
        }

        private class RepeatRunnable implements Runnable {

            final RepeatTouchListener touchListener;

            RepeatRunnable(RepeatTouchListener repeatTouchListener) {
                this.touchListener = repeatTouchListener;
            }

            @Override
            public void run() {
                // The chain stops when the press ends or toolActions is null, since it reschedules
                // only after a move.
                if (touchListener.pressed) {
                    ToolActions actions = touchListener.fragment.toolActions;
                    if (actions != null) {
                        actions.move(touchListener.direction);
                        touchListener.handler.postDelayed(this, REPEAT_DELAY_MS);
                    }
                }
            }
        }
    }
}
