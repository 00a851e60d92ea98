/*
 * Edits the logo background: five tabs open pickers for a solid color, a gradient, a background
 * image, a texture or a cropped gallery image, a horizontal list picks the outline shape, and two
 * seek bars set opacity and texture scale. Each change goes to the host activity through
 * BackgroundEditCallback. The same callback supplies the current values that pickers start from
 * and that decide which rows show. Shapes are built in onCreate; onViewCreated attaches the list
 * and sliders, fills them from the fragment arguments, then adds the tabs before their listener.
 * After shape changes and picker results, refreshPickerVisibility updates the opacity and scale
 * rows.
 */
package com.solvenor.logomaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;
import com.solvenor.logomaker.adapter.BgShapeAdapter;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.design.BackgroundPickerActivity;
import com.solvenor.logomaker.design.ColorPickerActivity;
import com.solvenor.logomaker.design.GradientPickerActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.design.TexturePickerActivity;
import com.solvenor.logomaker.helper.NumberHelper;
import com.solvenor.logomaker.model.BGShape;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.BackgroundOptions;
import com.xiaopo.flying.sticker.StyleOptions;
import com.xiaopo.flying.sticker.ShapePaths;

import java.util.ArrayList;
import java.util.List;

import app.binding.BackgroundBinding;

public class BackgroundEditFragment extends BaseFragment implements BgShapeAdapter.OnShapeSelectedListener {
    private BackgroundBinding binding;
    private BgShapeAdapter shapeAdapter;
    /**
     * Set only by newInstanceWithListener; the close button hands the panel back through it, and
     * after newInstance it stays null so the button does nothing.
     */
    private LogoDesignActivity.CloseExpandToolsCallback designCallback;
    /**
     * The two path keys name extras in picker results; the key_ constants below name fragment
     * arguments that loadData reads.
     */
    public static final String EXTRA_BACKGROUND_PATH = "BACKGROUND_PATH";
    public static final String EXTRA_TEXTURE_PATH = "TEXTURE_PATH";
    public static final String EXTRA_BG_STYLE = "key_bg_style";
    public static final String EXTRA_BG_ALPHA = "key_bg_alpha";
    public static final String EXTRA_TXT_SCALE = "key_txt_scale";
    public static final String EXTRA_BG_SHAPE = "key_bg_shape";

    /**
     * Taken in onAttach only when the host implements the interface, and cleared in onDetach. The
     * color and gradient pickers, the scale slider, the crop result and onActivityResult call it
     * without a null check, so those paths need an implementing host.
     */
    private BackgroundEditCallback callback;
    /**
     * Matched in onActivityResult; the image tab goes through cropLauncher and needs no request
     * code.
     */
    private static final int REQUEST_BACKGROUND = 1;
    private static final int REQUEST_TEXTURE = 2;
    private static final int REQUEST_COLOR = 3;
    private static final int REQUEST_GRADIENT = 4;

    /**
     * Upper bound of the texture scale: progress 0 maps to 1/4, 50 to 1 and 100 to 4.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    /**
     * Tab order matters: onTabPicked switches on the tab position, 0 for color through 4 for the
     * cropped image, so reordering here needs the same change there.
     */
    private static final List<Integer> TAB_TITLES = new ArrayList<>() {
        {
            add(R.string.color);
            add(R.string.gradient);
            add(R.string.background);
            add(R.string.texture);
            add(R.string.image);
        }
    };

    /**
     * Shows the opacity percent on every change but sends it only for user drags, converted to a
     * 0-255 alpha by percentToByte; the setProgress calls in loadData and
     * resetBackgroundIfTransparent therefore move the label without sending anything.
     */
    private SeekBar.OnSeekBarChangeListener alphaListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress below 10 is pushed back to 10. That setProgress call re-enters this
            // listener with fromUser false; this call then goes on with 10, so a user's drag
            // tells the callback the clamped value.
            if (progress < 10){
                seekBar.setProgress(10);
                progress = 10;
            }
            binding.tvTransparent.setText(String.valueOf(progress));
            if(!fromUser || callback==null) return;
            int value = NumberHelper.INSTANCE.percentToByte(progress);
            callback.setBackgroundAlpha(value);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * The label shows the raw progress; user drags send the factor from scaleFromProgress, so
     * progress 75 sends 2.5 and 25 sends 0.4.
     */
    private SeekBar.OnSeekBarChangeListener scaleListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.tvTextureScale.setText(String.valueOf(progress));
            if(!fromUser) return;

            double scale = scaleFromProgress(progress);
            callback.setTextScale(scale);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    /**
     * Runs after a fill is chosen. If the adapter's selected shape is transparent, it switches to
     * the shape at index 1 (SQUARE, by the order in loadBackgroundShapes), moves the slider to 100
     * and sends alpha 255 for full opacity. The setProgress call reaches alphaListener with
     * fromUser false, so the explicit setBackgroundAlpha is what the host receives. With no
     * callback nothing changes.
     */
    private void resetBackgroundIfTransparent(){
        BGShape selectedShape = shapeAdapter.getSelectedShape();
        if (selectedShape!=null && selectedShape.getShape()== StyleOptions.BackgroundShape.TRANSPARENT){
            if (callback!=null){
                callback.setBackgroundShape(shapeAdapter.shapes.get(1));
                binding.seekbar.setProgress(100);
                callback.setBackgroundAlpha(255);
                shapeAdapter.selectIndex(1);
            }
        }
    }

    /**
     * Registered while the fragment is constructed, which meets the Activity Result API's rule
     * that registration happen before the fragment is created; onCropResult receives the outcome.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropLauncher =
            registerForActivityResult(new CropImageContract(), this::onCropResult);

    /**
     * Builds the list in a fixed order: TRANSPARENT has to stay first and SQUARE second because
     * resetBackgroundIfTransparent uses index 1. loadData also selects by
     * StyleOptions.BackgroundShape.indexOf, so positions have to agree with that index. Each entry
     * carries an outline path at size 24, the shape value and the enum constant.
     */
    private void loadBackgroundShapes() {
        shapeAdapter = new BgShapeAdapter();
        List<BGShape> bgShapes = new ArrayList<>();
        StyleOptions.BackgroundShape shape =  StyleOptions.BackgroundShape.TRANSPARENT;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.SQUARE;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.ROUND_RECT;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.TRIANGLE;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.CIRCLE;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.HEXAGON;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.STAR;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.STAR_2;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.VERY_STAR;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.MULTI_STAR;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.ROUND_STAR;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.HEART;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.PENTAGON;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.GEAR;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.SEXY_CIRCLE;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.FLOWER_1;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.FLOWER_2;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.FLOWER_3;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shape =  StyleOptions.BackgroundShape.STAMP;
        bgShapes.add(new BGShape(ShapePaths.outline(shape,24), shape.getValue(),shape));

        shapeAdapter.setShapes(bgShapes);
        shapeAdapter.notifyDataSetChanged();
        shapeAdapter.setListener(this);

    }

    /**
     * Adding the first tab auto-selects it, so selectTab(null) clears that selection and the loop
     * unhighlights each label. The label is reached by walking TabLayout's own view tree (tab
     * strip at child 0, then each tab view, then its text at child 1), so this depends on that
     * library's layout.
     */
    private void setupTabs() {
        for (int i = 0; i < TAB_TITLES.size(); i++) {
            var tab = binding.layoutBackgroundEditorMenu.newTab();
            tab.setText(TAB_TITLES.get(i));
            binding.layoutBackgroundEditorMenu.addTab(tab);
        }
        binding.layoutBackgroundEditorMenu.selectTab(null);
        for (int j = 0; j < binding.layoutBackgroundEditorMenu.getTabCount(); j++) {
            var tab = binding.layoutBackgroundEditorMenu.getTabAt(j);
            if (tab != null && tab.getText() != null) {
                TextView textView = (TextView) ((ViewGroup) ((ViewGroup) binding.layoutBackgroundEditorMenu.getChildAt(0)).getChildAt(j)).getChildAt(1);
                textView.setSelected(false);
                ((ViewGroup) binding.layoutBackgroundEditorMenu.getChildAt(0)).getChildAt(j).invalidate();
            }
        }
    }

    /**
     * loadData runs last so both listeners are already attached; its setProgress calls arrive with
     * fromUser false and only refresh the labels.
     */
    private void setupControls() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
        binding.rvShape.setLayoutManager(layoutManager);
        binding.rvShape.setAdapter(shapeAdapter);
        binding.seekbar.setOnSeekBarChangeListener(alphaListener);

        binding.seekbarTextureScale.setOnSeekBarChangeListener(scaleListener);
        loadData();
    }


    /**
     * A failed or cancelled crop sends nothing but still refreshes the rows.
     */
    private void onCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            // Use the returned uri.
            Uri uriContent = result.getUriContent();
            callback.setImageUri(uriContent);
            // Only a chosen image resets the transparent shape, like the picker results in
            // onActivityResult.
            resetBackgroundIfTransparent();
        }
        refreshPickerVisibility();

    }

    private void onConfirmClick(View view){
        if(designCallback != null) {
            designCallback.closeExpandTools();
        }
    }

    public static BackgroundEditFragment newInstance() {
        return new BackgroundEditFragment();
    }
    public static BackgroundEditFragment newInstanceWithListener(LogoDesignActivity.CloseExpandToolsCallback callback) {
        BackgroundEditFragment fragment=  new BackgroundEditFragment();
        fragment.designCallback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onViewCreated so the adapter exists when setupControls
        // attaches it and loadData selects in it.
        loadBackgroundShapes();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BackgroundBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The alpha and shape paths check for this null, and refreshPickerVisibility returns early
        // on it.
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupControls attaches the adapter and sliders and loads the arguments, and setupTabs
        // adds the tabs. Only after that does setupTabListeners attach the listener, so building
        // the tabs opens no picker.
        setupControls();
        setupTabs();
        setupTabListeners();
    }

    /**
     * Opens the cropper with no preset image, the gallery as the only source, and a fixed 1:1 crop
     * with guidelines; the result arrives in onCropResult.
     */
    private void openCropper() {
        CropImageOptions options = new CropImageOptions();
        options.imageSourceIncludeGallery = true;
        options.imageSourceIncludeCamera = false;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        options.guidelines = CropImageView.Guidelines.ON;
        options.activityTitle = getResources().getString(R.string.crop_image);

        CropImageContractOptions input = new CropImageContractOptions(null, options);
        cropLauncher.launch(input);
    }
    private void openBackgroundPicker() {
        Intent intent = new Intent(getContext(), BackgroundPickerActivity.class);
        startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    /**
     * Sends the current hex under KEY_COLOR; the result comes back under the same key.
     */
    private void openColorPicker() {
        Intent intent = new Intent(getContext(), ColorPickerActivity.class);
        intent.putExtra("KEY_COLOR", callback.getColorHex());
        startActivityForResult(intent, REQUEST_COLOR);

    }

    /**
     * Sends the current gradient so the picker starts from it. Direction goes out as getValue()
     * but comes back as a string parsed with valueOf, so the picker has to return a constant name.
     */
    private void openGradientPicker() {
        Intent intent = new Intent(getContext(), GradientPickerActivity.class);
        int startColor = callback.getStartColor();
        int endColor = callback.getEndColor();
        StyleOptions.GradientDirection direction = callback.getGradientDirection();
        int style = callback.getGradientStyle();
        float radiusPercent = callback.getGradientRadiusPercent();
        intent.putExtra("key_start_color", startColor);
        intent.putExtra("key_end_color", endColor);
        intent.putExtra("key_gradient_style", style);
        intent.putExtra("key_gradient_direction", direction.getValue());
        intent.putExtra("key_gradient_radius_percent", radiusPercent);

        startActivityForResult(intent, REQUEST_GRADIENT);

    }

    private void openTexturePicker() {
        Intent intent = new Intent(getContext(), TexturePickerActivity.class);
        startActivityForResult(intent, REQUEST_TEXTURE);
    }



    /**
     * Linear above the midpoint and reciprocal below it, so the halves mirror each other. Progress
     * 100 gives 1 + 1*3 = 4, 75 gives 2.5, 25 gives 1 / (1 + 0.5*3) = 0.4, and 0 gives 0.25.
     */
    private double scaleFromProgress(int progress) {
        float scaleFactor = 1.0f;
        if (progress >= 50) {
            scaleFactor = 1.0f + ((progress - 50) * 1.0f / 50.0f) * (MAX_SCALE_FACTOR - 1);
        } else if (progress < 50) {
            scaleFactor = 1.0f / (1.0f + ((50 - progress) * 1.0f / 50.0f) * (MAX_SCALE_FACTOR - 1));
        }
        return scaleFactor;
    }

    /**
     * Inverse of scaleFromProgress, rounded. 2.5 gives (1.5 / 3)*50 + 50 = 75; 0.4 gives 1/0.4 =
     * 2.5, then -(25 - 50) = 25. Factors above 4 map past 100.
     */
    private int scaleToProgress(double scaleFactor) {
        int progress;
        if (scaleFactor >= 1) {
            progress = (int) Math.round(((scaleFactor - 1) / (MAX_SCALE_FACTOR - 1)) * 50 + 50);
        } else {
            progress = (int) Math.round(-(((1 / scaleFactor - 1) / (MAX_SCALE_FACTOR - 1) * 50) - 50));
        }
        return progress;
    }


    /**
     * Reselection runs the same action, so tapping the current tab reopens its picker; positions
     * outside 0-4 do nothing.
     */
    private void setupTabListeners() {
        binding.layoutBackgroundEditorMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabPicked(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabPicked(tab);
            }

            private void onTabPicked(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        openColorPicker();
                        break;
                    case 1:
                        openGradientPicker();
                        break;
                    case 2:
                        openBackgroundPicker();
                        break;
                    case 3:
                        openTexturePicker();
                        break;
                    case 4:
                        openCropper();
                        break;
                }
            }
        });

        binding.btnClosePanel.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Reads the shape and style from the host, not from the adapter. A transparent shape hides
     * both opacity and scale; otherwise opacity shows, and scale shows only for a TEXTURE
     * background.
     */
    private void refreshPickerVisibility() {
        if (callback==null){
            return;
        }
        StyleOptions.BackgroundShape shape = callback.getBackgroundShape();
        BackgroundOptions.BackgroundStyle currentType = callback.getBackgroundType();
        if (shape == StyleOptions.BackgroundShape.TRANSPARENT){
            binding.llOpacity.setVisibility(View.GONE);
            binding.layoutTextureScale.setVisibility(View.GONE);
        } else {
            binding.llOpacity.setVisibility(View.VISIBLE);

            if (currentType == BackgroundOptions.BackgroundStyle.TEXTURE){
                binding.layoutTextureScale.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTextureScale.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onShapeSelected(BGShape bgShape) {
        if (callback!=null){
            callback.setBackgroundShape(bgShape);
        }
        refreshPickerVisibility();
    }



    /**
     * Each case acts only on RESULT_OK and reads extras from data, which it expects to be non-null
     * then; every successful pick also clears a transparent shape. The rows refresh for every
     * request, cancelled ones included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BACKGROUND:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra(EXTRA_BACKGROUND_PATH);
                    callback.setBackgroundImagePath(path);
                    resetBackgroundIfTransparent();
                }
                break;

            case REQUEST_TEXTURE:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra(EXTRA_TEXTURE_PATH);
                    callback.setTexturePath(path);
                    resetBackgroundIfTransparent();
                }
                break;
            case REQUEST_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    String colorHex = data.getStringExtra("KEY_COLOR");
                    callback.setSolidColor(colorHex);
                    resetBackgroundIfTransparent();
                }
                break;
            case REQUEST_GRADIENT:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing style reads as 0, the linear branch; missing colors fall back to
                    // the current ones.
                    int style = data.getIntExtra("key_gradient_style", 0);
                    int startColor = data.getIntExtra("key_start_color", callback.getStartColor());
                    int endColor = data.getIntExtra("key_end_color", callback.getEndColor());
                    if (style == 0) {
                        String directionStr = data.getStringExtra("key_gradient_direction");
                        // Without a direction the linear gradient is not applied, yet the
                        // transparent shape is still reset below.
                        if (directionStr!=null){
                            // valueOf throws IllegalArgumentException for a name that is not a
                            // GradientDirection constant.
                            StyleOptions.GradientDirection direction = StyleOptions.GradientDirection.valueOf(directionStr);
                            callback.setLinearGradient(style,startColor,endColor,direction);
                        }

                    } else {
                        // Radial branch; a missing radius defaults to 0.8.
                        float radiusPercent = data.getFloatExtra("key_gradient_radius_percent", 0.8f);
                        callback.setRadialGradient(style, startColor, endColor, radiusPercent);
                    }
                    resetBackgroundIfTransparent();
                }
                break;
        }
        refreshPickerVisibility();

    }

    /**
     * Does nothing unless the arguments carry EXTRA_BG_STYLE; each of the other keys is optional.
     * The style only sets the first visibility of the scale row, because refreshPickerVisibility
     * at the end overrides it whenever a callback exists.
     */
    @Override
    public void loadData() {
        Bundle args = getArguments();
        if(args!=null && args.containsKey(EXTRA_BG_STYLE)) {
            if(BackgroundOptions.BackgroundStyle.valueOf(args.getString(EXTRA_BG_STYLE)).equals(BackgroundOptions.BackgroundStyle.TEXTURE)) {
                binding.layoutTextureScale.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTextureScale.setVisibility(View.GONE);
            }
            if(args.containsKey(EXTRA_BG_ALPHA)) {
                int alpha = args.getInt(EXTRA_BG_ALPHA);
                // Converted back from the 0-255 alpha to a percent; the listener sees fromUser
                // false, so nothing is sent.
                binding.seekbar.setProgress(NumberHelper.INSTANCE.byteToPercent(alpha));
            }
            if(args.containsKey(EXTRA_TXT_SCALE)) {
                double scaleFactor = args.getDouble(EXTRA_TXT_SCALE);
                binding.seekbarTextureScale.setProgress(scaleToProgress(scaleFactor));
            }

            if(args.containsKey(EXTRA_BG_SHAPE)) {
                String shape = args.getString(EXTRA_BG_SHAPE);
                shapeAdapter.selectIndex(StyleOptions.BackgroundShape.indexOf(shape));
                shapeAdapter.notifyDataSetChanged();
            }
        }
        refreshPickerVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackgroundEditCallback) {
            callback = (BackgroundEditCallback) context;
        }
    }

    /**
     * Setters push each edit to the host; getters supply the state that pickers open with and that
     * refreshPickerVisibility reads.
     */
    public interface BackgroundEditCallback {
        void setImageUri(Uri uri);
        void setBackgroundShape(BGShape shape);
        void setTexturePath(String path);
        void setSolidColor(String colorHex);
        void setLinearGradient(int style,int startColor, int endColor,  StyleOptions.GradientDirection direction);
        void setRadialGradient(int style,int startColor, int endColor,  float radiusPercent);
        void setBackgroundImagePath(String path);
        void setBackgroundAlpha(int alpha);
        void setTextScale(double scale);
        StyleOptions.BackgroundShape getBackgroundShape();
        int getStartColor();
        int getEndColor();
        String getColorHex();
        int getGradientStyle();
        float getGradientRadiusPercent();
        StyleOptions.GradientDirection getGradientDirection();
        BackgroundOptions.BackgroundStyle getBackgroundType();

    }
}
