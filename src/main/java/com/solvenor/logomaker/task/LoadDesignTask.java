/*
 * Rebuilds the editor canvas from a saved design folder. Gson parses a JSON file named after the
 * folder into a DesignFile whose layer list holds Image, Text and Art subtypes. The background
 * settings are applied to the StickerView on the UI thread while the worker thread blocks until
 * that finishes. Each layer then becomes an ImageSticker, DrawableSticker or TextSticker with its
 * saved matrix, and the finished list is added on the UI thread. onPreExecute empties the view and
 * the layer list, and onPostExecute closes the dialog, sets the toolbar subtitle and rescales to
 * the saved editor size.
 */
package com.solvenor.logomaker.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.helper.SubtypeAdapterFactory;
import com.solvenor.logomaker.model.DesignFile;
import com.solvenor.logomaker.model.LayerArt;
import com.solvenor.logomaker.model.LayerBackground;
import com.solvenor.logomaker.model.LayerImage;
import com.solvenor.logomaker.model.LayerSticker;
import com.solvenor.logomaker.model.LayerText;
import com.solvenor.logomaker.model.PosterAtDesignInfo;
import com.solvenor.logomaker.utils.AssetTemplateLoader;
import com.solvenor.logomaker.utils.AssetFileReader;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.LoadingDialogBuilder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.BackgroundOptions;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ImageSticker;
import com.xiaopo.flying.sticker.StyleOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Restores a saved design folder into the editor. The task returns that folder on success, or null
 * when the font list is missing or reading or applying the design fails.
 */
public class LoadDesignTask extends AsyncTask<File, Integer, File>{
    private Activity activity;
    private LogoDesignActivity logoDesignActivity;
    /**
     * These views are looked up from the activity's layout in the constructor, so the activity's
     * content view must already be set when the task is created.
     */
    LayerListView layerListView;
    StickerView stickerView;
    Toolbar toolbar;

    private androidx.appcompat.app.AlertDialog loadingDialog;

    /**
     * When true, each restored image layer gets image opacity 0. Text and art layers ignore this
     * flag. It is read on the worker thread, so it must be set before execute.
     */
    public boolean hideStickerContent = false;

    /**
     * Set on the worker thread near the end of a successful load and read in onPostExecute. It
     * stays null after a failure or when the file has no such section, and then the rescale is
     * skipped.
     */
    PosterAtDesignInfo designInfo;

    /**
     * Casts the activity to LogoDesignActivity, so passing any other Activity throws
     * ClassCastException here.
     */
    public LoadDesignTask(Activity activity) {
        this.activity = activity;
        logoDesignActivity = (LogoDesignActivity) activity;
        LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
        builder.setMessage(R.string.opening_file);
        loadingDialog = builder.create();
        layerListView = this.activity.findViewById(R.id.layerListView);
        stickerView = this.activity.findViewById(R.id.stickerView);
        toolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * Pairs stickers and matrices by index, so both lists must have the same length and order.
     * Each matrix is set after addSticker, so the saved transform overrides any placement
     * addSticker applied. This runs on the UI thread and redraws once after the loop.
     */
    private void addStickers(List<Sticker> stickers, List<Matrix> matrixList) {
        for (int i = 0; i < stickers.size(); i++) {
            stickerView.addSticker(stickers.get(i));
            stickers.get(i).setMatrix(matrixList.get(i));
        }
        stickerView.invalidate();
    }

    @Override
    protected File doInBackground(File... files) {
        String designDir = files[0].getName();

        return loadDesign(files[0], designDir);
    }

    /**
     * Runs on the worker thread, except for the two blocks it posts to the UI thread. It returns
     * path on success so onPostExecute can show the folder name.
     */
    private File loadDesign(File path, String designDir) {
        String[] fonts = AssetFileReader.getInstance(activity).listFonts();
        if (null == fonts) {
            return null;
        }
        // Each bundled font is turned into a Typeface up front. The list keeps the order of fonts,
        // so a saved fontIndex picks matching entries from typefaces and fontnames.
        List<Typeface> typefaces = new ArrayList<>();
        List<String> fontnames = new ArrayList<>();
        for (String item : fonts) {
            typefaces.add(Typeface.createFromAsset(activity.getAssets(), "fonts/" + item));
            fontnames.add(item);
        }
        // findFile looks for the JSON inside path. If it yields null, the FileReader constructor
        // throws NullPointerException, which the catch turns into a null result.
        File json = AssetTemplateLoader.getInstance(activity).findFile(designDir + ".json", path);
        try (BufferedReader reader = new BufferedReader(new FileReader(json))) {
            StringBuilder builder = new StringBuilder();
            String line;
            // Lines are joined with no separator, since readLine drops the line breaks; JSON
            // tolerates that between tokens.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            // Layer entries are deserialized polymorphically. The factory maps the labels Image,
            // Text and Art to LayerImage, LayerText and LayerArt, so designFile.layers holds the
            // concrete classes the instanceof tests below rely on.
            SubtypeAdapterFactory sludge = SubtypeAdapterFactory
                    .of(LayerSticker.class)
                    .registerSubtype(LayerImage.class, "Image")
                    .registerSubtype(LayerText.class, "Text")
                    .registerSubtype(LayerArt.class, "Art");
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(sludge)
                    .create();
            // Malformed JSON makes Gson throw JsonSyntaxException, a RuntimeException. An empty
            // file yields null, and the next line then throws NullPointerException. Both end in
            // the catch below.
            DesignFile designFile = gson.fromJson(builder.toString(), DesignFile.class);
            LayerBackground backgroundInfo = designFile.layerBackground;
            // DesignFile restore: the background goes onto the view on the UI thread; this thread
            // waits for it, and its errors come back through get().
            FutureTask<Void> restoreBackground = new FutureTask<>(() -> {
            // The shape is set first so that the alpha check after the switch can still replace it
            // with TRANSPARENT.
            stickerView.setBgShape(StyleOptions.BackgroundShape.valueOf(backgroundInfo.backgroundShape));
            // Enum names are stored as strings. valueOf is case-sensitive and throws
            // IllegalArgumentException for an unknown name, which fails the load.
            BackgroundOptions.BackgroundStyle backgroundType = BackgroundOptions.BackgroundStyle.valueOf(backgroundInfo.backgroundType);
            // Each case sets only the background fields its style uses and leaves the view's other
            // background settings as they were.
            switch (backgroundType) {
                case BACKGROUND:
                    stickerView.setBgMaterial(BitmapFactory.decodeFile(path.getPath() + "/background.png"));
                    stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.BACKGROUND);
                    stickerView.setBgAlpha(backgroundInfo.backgroundAlpha);
                    break;
                case COLOR:
                    stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.COLOR);
                    stickerView.setBgColor(backgroundInfo.backgroundColor);
                    stickerView.setBgAlpha(backgroundInfo.backgroundAlpha);
                    break;
                case GRADIENT:
                    stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.GRADIENT);
                    stickerView.setBgAlpha(backgroundInfo.backgroundAlpha);
                    stickerView.setGradientStyle(backgroundInfo.gradientType);
                    // Any gradientType other than LINEAR_GRADIENT, including SWEEP_GRADIENT, takes
                    // the radial branch and reads gradientRadialPercent. Only the linear branch
                    // parses gradientDirection, so a null direction throws NullPointerException
                    // only here.
                    if (backgroundInfo.gradientType == GradientDrawable.LINEAR_GRADIENT) {
                        stickerView.setBgStartColor(backgroundInfo.gradientStart);
                        stickerView.setBgEndColor(backgroundInfo.gradientEnd);
                        stickerView.setDirection(StyleOptions.GradientDirection.valueOf(backgroundInfo.gradientDirection));
                    } else {
                        stickerView.setGradientRadiusPercent(backgroundInfo.gradientRadialPercent);
                        stickerView.setBgStartColor(backgroundInfo.gradientStart);
                        stickerView.setBgEndColor(backgroundInfo.gradientEnd);
                    }
                    break;
                case TEXTURE:
                    stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.TEXTURE);
                    stickerView.setBgAlpha(backgroundInfo.backgroundAlpha);
                    stickerView.setTextureScale(backgroundInfo.backgroundTextureScale);
                    stickerView.setBgMaterial(BitmapFactory.decodeFile(path.getPath() + "/texture.png"));
                    break;
                case IMAGE:
                    // Only the IMAGE style rejects a missing bitmap; its RuntimeException fails
                    // the load.
                    Bitmap bitmap = BitmapFactory.decodeFile(path.getPath() + "/image.png");
                    if (bitmap == null || bitmap.isRecycled()) {
                        throw new RuntimeException("Get image from saved folder return null!!");
                    }
                    stickerView.setBgMaterial(bitmap);
                    stickerView.setBgAlpha(backgroundInfo.backgroundAlpha);
                    stickerView.setBgStyle(BackgroundOptions.BackgroundStyle.IMAGE);
                    break;
                default:
                    break;
            }
            // Runs after the switch, so it sees the alpha just restored. For example, a COLOR
            // background saved with alpha 0 ends with shape TRANSPARENT and alpha 255. Any other
            // alpha keeps the shape set at the top.
            if (stickerView.getBgAlpha() == 0) {
                // 설정된 투명도가 0 이면, Shape 을 투명으로 설정
                stickerView.setBgShape(StyleOptions.BackgroundShape.TRANSPARENT);
                stickerView.setBgAlpha(255);
            }
            // Load background effect
            if (backgroundInfo.isUsingEffect) {
                // backgroundEffect is a file name relative to the design folder. Both the decoded
                // bitmap and its full path are passed to the view.
                String bgPath = path.getPath() + "/" + backgroundInfo.backgroundEffect;
                Bitmap effectBitmap = BitmapFactory.decodeFile(bgPath);
                stickerView.setBackgroundEffect(effectBitmap, bgPath);
                stickerView.setBackgroundEffectOn(true);
                stickerView.setBackgroudEffectAlpha(backgroundInfo.backgroundEffectAlpha);
            } else {
                stickerView.setBackgroundEffectOn(false);
            }
            }, null);
            // runOnUiThread queues the task, or runs it at once when already on the UI thread.
            // get() blocks this worker until it finishes. A background failure therefore stops the
            // load before any layer is built.
            activity.runOnUiThread(restoreBackground);
            restoreBackground.get();

            // load layer
            List<LayerSticker> layerStickers = designFile.layers;
            List<Sticker> stickers = new ArrayList<>();
            List<Matrix> matrixList = new ArrayList<>();
            TextSticker largestTextSticker = null;
            for (LayerSticker sticker : layerStickers) {
                // Layers with a null gradientDirection go through applyDefaults before any of
                // their fields are read below.
                if (sticker.gradientDirection == null) {
                    sticker.applyDefaults();
                }
                // Each branch appends one sticker and one matrix, which keeps the two lists
                // index-aligned for addStickers. A layer of any other subclass adds neither.
                if (sticker instanceof LayerImage) {
                    // Image Sticker
                    LayerImage layerImage = (LayerImage) sticker;
                    // imageName is relative to the design folder. A missing file gives a null
                    // bitmap, which is passed straight to ImageSticker.
                    Bitmap imageBitmap = BitmapFactory.decodeFile(path.getPath() + "/" + layerImage.imageName);
                    ImageSticker bitmapSticker = new ImageSticker(imageBitmap);
                    bitmapSticker.setAlpha(layerImage.imageAlpha);
                    // Color filter and color level exclude each other on restore: when both flags
                    // are set, only the filter is applied.
                    if (layerImage.isUsingColorFilter) {
                        int colorFilter = layerImage.colorFilter;
                        bitmapSticker.setColorFilterOn(true);
                        bitmapSticker.setColorFilter(colorFilter);
                    } else if (layerImage.isUsingColorLevel) {
                        int colorLevel = layerImage.colorLevel;
                        bitmapSticker.setColorLevelOn(true);
                        bitmapSticker.setColorLevel(colorLevel);
                    }
                    if (hideStickerContent) {
                        bitmapSticker.setImageOpacity(0.0f);
                    }
                    bitmapSticker.setXRotation(layerImage.XRotation);
                    bitmapSticker.setYRotation(layerImage.YRotation);
                    bitmapSticker.setZRotation(layerImage.ZRotation);

                    bitmapSticker.setOutlineWidth(layerImage.outlineWidth);
                    bitmapSticker.setOutlineColor(layerImage.outlineColor);

                    bitmapSticker.setApplyGradient(layerImage.isApplyGradient);
                    if (layerImage.isApplyGradient) {
                        // Only LINEAR_GRADIENT and RADIAL_GRADIENT set colors. Any other style
                        // leaves apply-gradient on with no colors set here.
                        switch (layerImage.gradientStyle) {
                            case GradientDrawable.LINEAR_GRADIENT:
                                bitmapSticker.setLinearGradient(layerImage.startGradientColor, layerImage.endGradientColor, StyleOptions.GradientDirection.valueOf(layerImage.gradientDirection));
                                break;
                            case GradientDrawable.RADIAL_GRADIENT:
                                bitmapSticker.setRadialGradient(layerImage.startGradientColor, layerImage.endGradientColor, layerImage.gradientRadiusPercent);
                                break;
                            default:
                                break;
                        }
                    }

                    if (layerImage.isApplyColorTexture) {
                        Bitmap texture = null;
                        // Color textures are resolved through AssetFileReader, not from the design
                        // folder. When that file is absent the sticker gets no texture, but
                        // textureScale is still set.
                        File textureDir = AssetFileReader.getInstance(activity.getApplicationContext()).getTextureFile(layerImage.colorTexturePath);
                        if (textureDir != null && textureDir.exists()) {
                            texture = BitmapFactory.decodeFile(textureDir.getPath());
                            bitmapSticker.setColorTexture(layerImage.colorTexturePath, texture);
                        }
                        bitmapSticker.setTextureScale(layerImage.textureScale);
                    }

                    bitmapSticker.setLocked(layerImage.lock);

                    // matrix holds the nine values Matrix.setValues expects, in row-major order.
                    // It is kept aside and applied only after the sticker joins the view on the UI
                    // thread.
                    Matrix imageMatrix = new Matrix();
                    imageMatrix.setValues(layerImage.matrix);
                    stickers.add(bitmapSticker);
                    matrixList.add(imageMatrix);

                } else if (sticker instanceof LayerArt) {
                    // Drawable Art sticker
                    LayerArt layerArt = (LayerArt) sticker;
                    // createFromPath returns null for a missing or undecodable file. The setAlpha
                    // call below then throws NullPointerException, which fails the whole load.
                    Drawable artDrawable = Drawable.createFromPath(path.getPath() + "/" + layerArt.artName);
                    DrawableSticker drawableSticker = new DrawableSticker(artDrawable);

                    artDrawable.setAlpha(layerArt.artAlpha);

                    // As for images, the filter wins when both flags are set.
                    if (layerArt.isUsingColorFilter) {
                        drawableSticker.setColorFilterOn(true);
                        drawableSticker.setColorFilter(layerArt.colorFilter);
                    } else if (layerArt.isUsingColorLevel) {
                        drawableSticker.setColorLevelOn(true);
                        drawableSticker.setColorLevel(layerArt.colorLevel);
                    }
                    drawableSticker.setXRotation(layerArt.XRotation);
                    drawableSticker.setYRotation(layerArt.YRotation);
                    drawableSticker.setZRotation(layerArt.ZRotation);

                    drawableSticker.setOutlineWidth(layerArt.outlineWidth);
                    drawableSticker.setOutlineColor(layerArt.outlineColor);

                    drawableSticker.setApplyGradient(layerArt.isApplyGradient);
                    if (layerArt.isApplyGradient) {
                        switch (layerArt.gradientStyle) {
                            case GradientDrawable.LINEAR_GRADIENT:
                                drawableSticker.setLinearGradient(layerArt.startGradientColor, layerArt.endGradientColor, StyleOptions.GradientDirection.valueOf(layerArt.gradientDirection));
                                break;
                            case GradientDrawable.RADIAL_GRADIENT:
                                drawableSticker.setRadialGradient(layerArt.startGradientColor, layerArt.endGradientColor, layerArt.gradientRadiusPercent);
                                break;
                            default:
                                break;
                        }
                    }
                    if (layerArt.isApplyColorTexture) {
                        Bitmap texture = null;
                        File textureDir = AssetFileReader.getInstance(activity.getApplicationContext()).getTextureFile(layerArt.colorTexturePath);
                        if (textureDir != null && textureDir.exists()) {
                            texture = BitmapFactory.decodeFile(textureDir.getPath());
                            drawableSticker.setColorTexture(layerArt.colorTexturePath, texture);
                        }
                        drawableSticker.setTextureScale(layerArt.textureScale);
                    }

                    drawableSticker.setLocked(layerArt.lock);
                    Matrix artMatrix = new Matrix();
                    artMatrix.setValues(layerArt.matrix);
                    stickers.add(drawableSticker);
                    matrixList.add(artMatrix);


                } else if (sticker instanceof LayerText) {
                    // text sticker
                    LayerText layerText = (LayerText) sticker;
                    TextSticker textSticker = new TextSticker(activity);

                    textSticker.setText(layerText.text);
                    textSticker.setAlign(layerText.align);
                    textSticker.setTextStyle(0);

                    Matrix textMatrix = new Matrix();
                    textMatrix.setValues(layerText.matrix);

                    // An empty or null fontName means the layer refers to a bundled font by
                    // fontIndex, and -1 keeps the sticker's default typeface. For example,
                    // fontIndex 3 picks typefaces.get(3) and fontnames.get(3), the fourth name
                    // from listFonts. An index past the end throws IndexOutOfBoundsException and
                    // fails the load.
                    if ("".equals(layerText.fontName) || layerText.fontName == null) {
                        if (layerText.fontIndex != -1) {
                            textSticker.setTypeface(typefaces.get(layerText.fontIndex), layerText.fontIndex);
                            textSticker.setFontName(fontnames.get(layerText.fontIndex));
                        }
                    } else {
                        // A non-empty fontName is resolved by name through AssetFileReader, and
                        // fontIndex is ignored.
                        Typeface typeface = AssetFileReader.getInstance(activity).getTypeface(layerText.fontName);
                        textSticker.setTypeface(typeface);
                        textSticker.setFontName(layerText.fontName);
                    }
                    // A textSize of 0 is treated as unset and leaves the sticker's default size.
                    if (layerText.textSize != 0) {
                        textSticker.setTextSize(layerText.textSize);
                        if (largestTextSticker == null || ((LayerText) sticker).textSize > largestTextSticker.getTextSize()) {
                            largestTextSticker = textSticker;
                        }

                    }
                    textSticker.setAlpha(layerText.textAlpha);
                    textSticker.setTextColor(((LayerText) sticker).textColor);
                    if (layerText.haveShadow) {
                        textSticker.setShadowColor(layerText.shadowColor);
                        textSticker.setShadowLevel(layerText.shadowLevel);
                    }
                    // haveBackground is a code: 0 restores a color background, and 1 restores a
                    // texture read from backgroundTexture in the design folder. Any other value
                    // sets no background here.
                    if (layerText.haveBackground == 0) {
                        textSticker.setBackgroundType(TextSticker.BackgroundType.COLOR);
                        textSticker.setBackgroundColor(layerText.backgroundColor);
                        textSticker.setBackgroundAlpha(layerText.backgroundAlpha);
                    } else if (layerText.haveBackground == 1) {
                        textSticker.setBackgroundType(TextSticker.BackgroundType.TEXTURE);
                        textSticker.setBackgroundAlpha(layerText.backgroundAlpha);
                        textSticker.setBgTextureName(layerText.bgTextureName);
                        textSticker.setBgTexture(BitmapFactory.decodeFile(path.getPath() + "/" + layerText.backgroundTexture));
                        textSticker.setBgTextureScale(layerText.bgTextureScale);
                    }
                    textSticker.setXRotation(layerText.XRotation);
                    textSticker.setYRotation(layerText.YRotation);
                    textSticker.setZRotation(layerText.ZRotation);

                    textSticker.setOutlineWidth(layerText.outlineWidth);
                    textSticker.setOutlineColor(layerText.outlineColor);

                    textSticker.setApplyGradient(layerText.isApplyGradient);
                    if (layerText.isApplyGradient) {
                        switch (layerText.gradientStyle) {
                            case GradientDrawable.LINEAR_GRADIENT:
                                textSticker.setLinearGradient(layerText.startGradientColor, layerText.endGradientColor, StyleOptions.GradientDirection.valueOf(layerText.gradientDirection));
                                break;
                            case GradientDrawable.RADIAL_GRADIENT:
                                textSticker.setRadialGradient(layerText.startGradientColor, layerText.endGradientColor, layerText.gradientRadiusPercent);
                                break;
                            default:
                                break;
                        }
                    }
                    if (layerText.isApplyColorTexture) {
                        Bitmap texture = null;
                        File textureDir = AssetFileReader.getInstance(activity.getApplicationContext()).getTextureFile(layerText.colorTexturePath);
                        if (textureDir != null && textureDir.exists()) {
                            texture = BitmapFactory.decodeFile(textureDir.getPath());
                            textSticker.setColorTexture(layerText.colorTexturePath, texture);
                        }
                        textSticker.setTextureScale(layerText.textureScale);
                    }

                    textSticker.setLineSpacingMultiplier(layerText.lineSpacingMultiplier);
                    textSticker.setLetterSpacing(layerText.letterSpacing);
                    textSticker.setCurvature(layerText.curvature);

                    textSticker.setLocked(layerText.lock);
                    // resizeText is called after every text, font, size and spacing property is
                    // set, so it works from the final values.
                    textSticker.resizeText();
                    stickers.add(textSticker);
                    matrixList.add(textMatrix);
                }

            }
            // Stored in a field because onPostExecute, which reads it, runs only after this method
            // returns.
            designInfo = designFile.posterAtDesignInfo;
            // Posted without waiting. It is queued on the main looper before AsyncTask posts its
            // result, so the stickers are in the view when onPostExecute calls rescaleStickers.
            activity.runOnUiThread(() -> addStickers(stickers, matrixList));
            return path;

        } catch (IOException | InterruptedException | ExecutionException | RuntimeException e) {
            e.printStackTrace();
            return  null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file == null) {
            if (!activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
            return ;
        }
        toolbar.setSubtitle(file.getName()); // update header

        if (!activity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        // Selection is cleared in both the view and the layer list, so neither keeps pointing at
        // an earlier sticker.
        stickerView.clearSelection();
        layerListView.setSelectedSticker(null);

        // Passes the editor size saved with the design to rescaleStickers. Files without that
        // section keep their matrices exactly as saved.
        if (designInfo != null) {
            //update sticker view:
            stickerView.rescaleStickers(designInfo.editorWidth, designInfo.editorHeight);
            stickerView.invalidate();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
        layerListView.clear();
        stickerView.removeAllStickers();
    }


}
