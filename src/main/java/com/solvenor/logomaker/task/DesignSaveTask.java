/*
 * Saves the current logo design as a folder holding a JSON description plus PNG files for the
 * background, the image layers and a preview. onPreExecute runs on the UI thread: it clears the
 * selection, switches edit mode off and draws the designer layout into previewBitmap.
 * doInBackground then calls saveDesign, which reads the StickerView state into a DesignFile and
 * writes every file under designFile/<name>. onPostExecute restores the recorded edit mode,
 * reports the result and calls the optional listener. The fields wasEditModeOn and previewBitmap
 * carry state from the first step to the later ones.
 */
package com.solvenor.logomaker.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.DesignFile;
import com.solvenor.logomaker.model.LayerArt;
import com.solvenor.logomaker.model.LayerBackground;
import com.solvenor.logomaker.model.LayerImage;
import com.solvenor.logomaker.model.LayerSticker;
import com.solvenor.logomaker.model.LayerText;
import com.solvenor.logomaker.model.PosterAtDesignInfo;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.logomaker.utils.FileNameGenerator;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.BackgroundOptions;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String arguments given to execute are ignored. The folder name comes only from
 * setDesignName, which has to be called before execute to take effect.
 */
public class DesignSaveTask extends AsyncTask<String, Integer, File> {

    // progress dialog
    private AlertDialog progressDialog;
    private Activity activity;
    private LogoDesignActivity designActivity;

    // views
    LayerListView layerListView;
    StickerView stickerView;
    Toolbar toolbar;

    // save option
    String designName;

    /**
     * The activity must be a LogoDesignActivity, because any other activity makes the cast throw
     * ClassCastException. The dialog and the three views are looked up here, so the task must be
     * built after the activity's layout is set.
     */
    public DesignSaveTask(Activity activity) {
        this.activity = activity;
        this.designActivity = (LogoDesignActivity) activity;
        LoadingDialogBuilder builder = new LoadingDialogBuilder(this.activity);
        builder.setMessage(R.string.saving_file);
        progressDialog = builder.create();

        layerListView = activity.findViewById(R.id.layerListView);
        stickerView = activity.findViewById(R.id.stickerView);
        toolbar = activity.findViewById(R.id.toolbar);
    }

    @Override
    protected File doInBackground(String... strings) {
        // Runs off the UI thread. The returned design directory, or null, is handed to
        // onPostExecute.
        return saveDesign();
    }


    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);

        // saveDesign returns null when the BACKGROUND image cannot be written (it has shown the
        // failure toast): the dialog still closes and edit mode is restored.
        progressDialog.dismiss();
        if (file == null) {
            stickerView.setEditModeOn(wasEditModeOn);
            stickerView.invalidate();
            return;
        }
        try {
            // The subtitle and the toast show the directory's name, which equals dirName, for
            // example Design_ plus a generated name when no name was set.
            toolbar.setSubtitle(file.getName());
            Toast.makeText(activity, activity.getResources().getString(R.string.save_file_as) + file.getName(), Toast.LENGTH_LONG).show();

            stickerView.setEditModeOn(wasEditModeOn);
            stickerView.invalidate();

            // The listener is optional, and it receives the design directory rather than the JSON
            // file inside it.
            if (callback != null) {
                callback.onSaved(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called on the UI thread from onPostExecute, and only when saveDesign returned a directory.
     */
    public interface OnSaveListener {
        void onSaved(File design);
    }

    /**
     * Sets the base name of both the folder and its JSON file. Null, the default, makes saveDesign
     * use Design_ plus a generated name instead.
     */
    public void setDesignName(String designName) {
        this.designName = designName;
    }

    OnSaveListener callback;

    public void setOnSaveListener(OnSaveListener callback) {
        this.callback = callback;
    }

    /**
     * Builds a LayerBackground and a list of LayerSticker entries from the StickerView, writing
     * each bitmap into designDir as it goes. It then serializes them with the editor size as
     * dirName.json in the same folder. Only a failed BACKGROUND write stops the save; other failed
     * bitmap writes are printed, and the file name stays recorded in the model.
     */
    private File saveDesign() {

        LayerBackground layerBackground = new LayerBackground();
        List<LayerSticker> layers = new ArrayList<>();

        AssetTemplateLoader assetLoader = AssetTemplateLoader.getInstance(activity);
        // Files go to <root>/designFile/<dirName>/, so saving again with the same designName
        // targets the same folder path.
        File designFileDir = assetLoader.getOrCreateDir(assetLoader.getRootDir(), "designFile");
        String dirName = designName == null ? "Design_" + FileNameGenerator.getInstance().generateName() : designName;
        File designDir = assetLoader.getOrCreateDir(designFileDir, dirName);

        // Get background

        BackgroundOptions.BackgroundStyle backgroundStyle = stickerView.getBgStyle();
        // Style and shape are stored as their enum values. Only the fields the chosen style needs
        // are filled in below, and the others keep their defaults.
        layerBackground.backgroundType = backgroundStyle.getValue();
        layerBackground.backgroundShape = stickerView.getBgShape().getValue();
        switch (backgroundStyle) {
            case COLOR:
                layerBackground.backgroundColor = stickerView.getBgColor();
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                break;
            case GRADIENT:
                layerBackground.gradientStart = stickerView.getBgStartColor();
                layerBackground.gradientEnd = stickerView.getBgEndColor();
                layerBackground.gradientType = stickerView.getBgGradientStyle();
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();

                // Gradient type 0 stores a direction, while any other type stores a radius percent
                // instead.
                if (stickerView.getBgGradientStyle() == 0) {
                    layerBackground.gradientDirection = stickerView.getBgGradientDirection().getValue();
                } else {
                    layerBackground.gradientRadialPercent = stickerView.getGradientRadiusPercent();
                }

                break;
            case BACKGROUND:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();

                // Each style uses a fixed file name (background.png, image.png or texture.png),
                // and the switch picks one case, so at most one of these files is written per
                // save.
                layerBackground.backgroundImage = "background.png";
                try {
                    assetLoader.writeBitmap(designDir, "background.png", stickerView.getBgMaterial());
                } catch (Exception e) {
                    e.printStackTrace();
                    // toasts must be shown on the UI thread
                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show());
                    return null;// cancel saving if fails
                }
                break;
            case IMAGE:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();

                layerBackground.backgroundImage = "image.png";

                // Unlike the BACKGROUND case, a failed write here is only printed and the save
                // goes on.
                try {
                    assetLoader.writeBitmap(designDir, "image.png", stickerView.getBgMaterial());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case TEXTURE:
                layerBackground.backgroundAlpha = stickerView.getBgAlpha();
                layerBackground.backgroundTextureScale = stickerView.getTextureScale();

                layerBackground.backgroundTexture = "texture.png";
                try {
                    assetLoader.writeBitmap(designDir, "texture.png", stickerView.getBgMaterial());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

        // get background effect
        if (stickerView.hasBackgroundEffect()) {
            // get path to the effect asset
            String backgroundEffectPath = stickerView.getBackgroundEffectPath();
            // get effect file name
            String effectName = backgroundEffectPath.substring(backgroundEffectPath.lastIndexOf("/") + 1);
            // The effect image is stored under its own file name. A path like effects/grain.png
            // gives grain.png, and a path without a slash gives the whole string, because
            // lastIndexOf returns -1 and -1 + 1 is 0.
            layerBackground.isUsingEffect = true;
            layerBackground.backgroundEffect = effectName;
            layerBackground.backgroundEffectAlpha = stickerView.getBackgroundEffectAlpha();
            try {
                assetLoader.writeBitmap(designDir, effectName, stickerView.getBackgroundEffect());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            layerBackground.isUsingEffect = false;
        }

        // Write Layers
        for (int i = 0; i < stickerView.getStickers().size(); i++) {
            // Layers keep the sticker list order and take its index, so the sticker at index 2
            // becomes Art_2, Text_2 or Image_2 and names stay unique within one save. A sticker
            // that is neither a DrawableSticker nor a TextSticker falls into the last branch and
            // is cast to BitmapSticker.
            if (stickerView.getStickers().get(i) instanceof DrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) stickerView.getStickers().get(i);
                LayerArt art = new LayerArt("Art_" + i);

                // Matrix.getValues copies nine floats into art.matrix, so that array must already
                // exist with at least nine slots.
                drawableSticker.getMatrix().getValues(art.matrix);
                art.XRotation = drawableSticker.getXRotation();
                art.YRotation = drawableSticker.getYRotation();
                art.ZRotation = drawableSticker.getZRotation();

                art.artAlpha = drawableSticker.getDrawable().getAlpha();

                // A color filter takes precedence over a color level: when both are set, only the
                // filter is saved. Both flags are always written together, so at most one of them
                // is true.
                if (drawableSticker.hasColorFilter()) {
                    art.isUsingColorFilter = true;
                    art.isUsingColorLevel = false;
                    art.colorFilter = drawableSticker.getColorFilter();
                }else if (drawableSticker.hasColorLevel()){
                    art.isUsingColorLevel = true;
                    art.isUsingColorFilter = false;
                    art.colorLevel = drawableSticker.getColorLevel();
                } else {
                    art.isUsingColorFilter = false;
                    art.isUsingColorLevel = false;
                }

                // save Outline
                art.outlineWidth = drawableSticker.getOutlineWidth();
                art.outlineColor = drawableSticker.getOutlineColor();

                // save Gradient
                art.isApplyGradient = drawableSticker.isApplyGradient();
                art.gradientStyle = drawableSticker.getGradientStyle();
                art.startGradientColor = drawableSticker.getStartGradientColor();
                art.endGradientColor = drawableSticker.getEndGradientColor();

                // Direction and radius are saved whether or not a gradient is applied.
                art.gradientDirection = drawableSticker.getGradientDirection().getValue();
                art.gradientRadiusPercent = drawableSticker.getGradientRadiusPercent();

                // save texture
                art.isApplyColorTexture = drawableSticker.isApplyColorTexture();
                art.colorTexturePath = drawableSticker.getColorTexturePath();
                art.textureScale = drawableSticker.getTextureScale();


                // The PNG name repeats the layer index, for example Art_3.png, and writeDrawable
                // renders the sticker's drawable into that file.
                art.artName = "Art_" + i + ".png";
                art.lock = drawableSticker.isLocked();
                layers.add(art);
                try {
                    assetLoader.writeDrawable(designDir, art.artName, drawableSticker.getDrawable());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (stickerView.getStickers().get(i) instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerView.getStickers().get(i);
                LayerText text = new LayerText("Text_" + i);

                textSticker.getMatrix().getValues(text.matrix);
                text.XRotation = textSticker.getXRotation();
                text.YRotation = textSticker.getYRotation();
                text.ZRotation = textSticker.getZRotation();

                text.textAlpha = textSticker.getTextAlpha();

                // A non-empty font name wins. Otherwise only the font index is stored and fontName
                // keeps its default.
                if (!textSticker.getFontName().isEmpty()) {
                    text.fontName = textSticker.getFontName();
                } else
                    text.fontIndex = textSticker.getFontIndex();
                text.textColor = textSticker.getTextColor();
                text.text = textSticker.getText();
                text.textSize = textSticker.getTextSize();

                // A shadow level of 0 means no shadow, and the shadow level and color are then
                // left at their defaults.
                if (textSticker.getShadowLevel() == 0) {
                    text.haveShadow = false;
                } else {
                    text.haveShadow = true;
                    text.shadowLevel = textSticker.getShadowLevel();
                    text.shadowColor = textSticker.getShadowColor();
                }

                // Alignment is stored as the enum's toString text.
                text.align = textSticker.getAlign().toString();

                // save Outline
                text.outlineWidth = textSticker.getOutlineWidth();
                text.outlineColor = textSticker.getOutlineColor();

                // save Gradient
                text.isApplyGradient = textSticker.isApplyGradient();
                text.gradientStyle = textSticker.getGradientStyle();
                text.startGradientColor = textSticker.getStartGradientColor();
                text.endGradientColor = textSticker.getEndGradientColor();

                text.gradientDirection = textSticker.getGradientDirection().getValue();

                // save texture
                text.isApplyColorTexture = textSticker.isApplyColorTexture();
                text.colorTexturePath = textSticker.getColorTexturePath();
                text.textureScale = textSticker.getTextureScale();

                text.curvature = textSticker.getCurvature();

                text.gradientRadiusPercent = textSticker.getGradientRadiusPercent();
                text.lineSpacingMultiplier = textSticker.getLineSpacingMultiplier();
                text.letterSpacing = textSticker.getLetterSpacing();

                // haveBackground encodes the type as -1 for NONE, 0 for COLOR and 1 for TEXTURE.
                // Any other type leaves it at its default.
                switch (textSticker.getBackgroundType()) {
                    case NONE:
                        text.haveBackground = -1;
                        break;
                    case COLOR:
                        text.haveBackground = 0;
                        text.backgroundColor = textSticker.getBackgroundColor();
                        text.backgroundAlpha = textSticker.getBackgroundAlpha();
                        break;
                    case TEXTURE:
                        text.haveBackground = 1;
                        text.backgroundAlpha = textSticker.getBackgroundAlpha();
                        // Text layers get no PNG of their own; only a texture background is
                        // written. Its name contains a space, for example "Text 4_texture.png" for
                        // index 4.
                        text.backgroundTexture = "Text " + i + "_texture.png";
                        text.bgTextureName = textSticker.getBgTextureName();
                        text.bgTextureScale = textSticker.getBgTextureScale();

                        try {
                            assetLoader.writeBitmap(designDir, text.backgroundTexture, textSticker.getBgTexture());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                text.lock = textSticker.isLocked();
                layers.add(text);

            } else {
                BitmapSticker imageSticker = (BitmapSticker) stickerView.getStickers().get(i);
                LayerImage image = new LayerImage("Image_" + i);

                imageSticker.getMatrix().getValues(image.matrix);
                image.XRotation = imageSticker.getXRotation();
                image.YRotation = imageSticker.getYRotation();
                image.ZRotation = imageSticker.getZRotation();

                image.imageAlpha = imageSticker.getImageAlpha();

                if (imageSticker.hasColorFilter()) {
                    image.isUsingColorFilter = true;
                    image.isUsingColorLevel = false;
                    image.colorFilter = imageSticker.getColorFilter();
                }else if (imageSticker.hasColorLevel()){
                    image.isUsingColorLevel = true;
                    image.isUsingColorFilter = false;
                    image.colorLevel = imageSticker.getColorLevel();
                } else {
                    image.isUsingColorFilter = false;
                    image.isUsingColorLevel = false;
                }

                // save Outline
                image.outlineWidth = imageSticker.getOutlineWidth();
                image.outlineColor = imageSticker.getOutlineColor();

                // save Gradient
                image.isApplyGradient = imageSticker.isApplyGradient();
                image.gradientStyle = imageSticker.getGradientStyle();
                image.startGradientColor = imageSticker.getStartGradientColor();
                image.endGradientColor = imageSticker.getEndGradientColor();

                image.gradientDirection = imageSticker.getGradientDirection().getValue();
                image.gradientRadiusPercent = imageSticker.getGradientRadiusPercent();

                // save texture
                image.isApplyColorTexture = imageSticker.isApplyColorTexture();
                image.colorTexturePath = imageSticker.getColorTexturePath();
                image.textureScale = imageSticker.getTextureScale();

                // Written as Image_<i>.png from the sticker's bitmap.
                image.imageName = "Image_" + i + ".png";
                image.lock = imageSticker.isLocked();
                layers.add(image);

                try {
                    assetLoader.writeBitmap(designDir, image.imageName, imageSticker.getBitmap());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // write preview image (drawn on the UI thread in onPreExecute)
        try {
            // A failed preview write is only printed, and the JSON is still written afterwards.
            assetLoader.writeBitmap(designDir, "preview.png", previewBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // add info
        PosterAtDesignInfo info = new PosterAtDesignInfo();
        // Stores the StickerView's pixel size at save time next to the layer matrices.
        info.editorWidth = stickerView.getWidth();
        info.editorHeight = stickerView.getHeight();

        DesignFile data = new DesignFile();
        data.layerBackground = layerBackground;
        data.layers = layers;
        data.posterAtDesignInfo = info;

        // build json object
        Gson gson = new Gson();
        try {

            // Gson builds the JSON text, which is parsed back into a JSONObject for writeJson. A
            // JSONException from that parse is only printed, no JSON file is written, and the
            // directory is still returned.
            String jsonStr = gson.toJson(data);
            JSONObject jsonObject = new JSONObject(jsonStr);
            try {
                // The JSON file is named after its folder, for example Design_x/Design_x.json. If
                // this write fails the failure toast appears, but the folder is still returned, so
                // onPostExecute takes its success path as well.
                AssetTemplateLoader.getInstance(activity).writeJson(jsonObject, dirName + ".json", designDir);
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned even when a bitmap write (other than BACKGROUND) or the JSON write failed.
        return designDir;
    }

    /**
     * Set in onPreExecute and read in onPostExecute, both of which AsyncTask runs on the UI
     * thread, in that order, around doInBackground.
     */
    boolean wasEditModeOn;

    /**
     * Created on the UI thread in onPreExecute and only read afterwards, in the background step.
     */
    Bitmap previewBitmap;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog.show();

        // clear selection
        stickerView.clearSelection();

        // update current layer
        layerListView.setSelectedSticker(null);

        // Runs before the layout is captured below, so the preview reflects the state after this
        // call.
        designActivity.closeExpandTools();

        // The previous edit mode is kept so that onPostExecute can restore exactly that mode.
        wasEditModeOn = stickerView.isEditModeOn();
        if (wasEditModeOn) {
            // turn edit mode off while saving
            stickerView.setEditModeOn(false);
            stickerView.invalidate();
        }

        ConstraintLayout previewLayout = activity.findViewById(R.id.layout_designer);
        // RGB_565 has no alpha channel and uses 2 bytes per pixel, so a 1080x1080 layout takes
        // about 2.3 MB. The layout must already have a size, because createBitmap throws when the
        // width or height is 0.
        previewBitmap = Bitmap.createBitmap(previewLayout.getWidth(), previewLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(previewBitmap);
        // Drawn while edit mode is off, so the preview shows the layout in that state.
        previewLayout.draw(canvas);
    }
}
