package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.utils.asset_firebase.AssetEffectPaths;
import com.solvenor.logomaker.utils.asset_firebase.TextureAssetFilesKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's bundled assets (fonts, effect images, template info) and local files by path.
 * A path that names an existing file is read from disk, any other path from the APK assets.
 */
public class AssetFileReader {
    private static final String FONT_FOLDER = "fonts";
    private static final String ART_FOLDER = "art";

    private static AssetFileReader instance;

    private final Context context;
    private final AssetManager assets;

    private AssetFileReader(Context context) {
        this.context = context;
        this.assets = context.getAssets();
    }

    public static synchronized AssetFileReader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetFileReader(context.getApplicationContext());
        }
        return instance;
    }

    private InputStream open(String path) throws IOException {
        File file = new File(path);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return assets.open(path);
    }

    /** The text of an asset, or "" when it cannot be read. */
    public String readFile(String assetName) {
        try (InputStream in = assets.open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public Drawable loadDrawable(String path) throws IOException {
        try (InputStream in = open(path)) {
            Drawable drawable = Drawable.createFromStream(in, path);
            if (drawable == null) {
                throw new IOException("not an image: " + path);
            }
            return drawable;
        }
    }

    public Bitmap loadBitmap(String path) throws IOException {
        try (InputStream in = open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            return bitmap;
        }
    }

    /** An effect image; path is relative to assets/effect/. */
    public Bitmap loadEffectBitmap(String path) throws IOException {
        return loadBitmap(AssetEffectPaths.EFFECT_FOLDER + "/" + path);
    }

    /** A font of assets/fonts/ by its file name. */
    public Typeface getTypeface(String fontName) {
        return Typeface.createFromAsset(assets, FONT_FOLDER + "/" + fontName);
    }

    /** The file names under assets/fonts/, or null when the folder cannot be listed. */
    public String[] listFonts() {
        try {
            return assets.list(FONT_FOLDER);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The local file of a colour texture: the path itself when it exists, else the downloaded texture of that name. */
    public File getTextureFile(String colorTexturePath) {
        if (colorTexturePath == null) {
            return null;
        }
        File file = new File(colorTexturePath);
        if (file.exists()) {
            return file;
        }
        return TextureAssetFilesKt.getTextureFile(context, PathUtils.Companion.getFileName(colorTexturePath));
    }

    /** The effect images under assets/effect/, their paths relative to that folder. */
    public List<Background> getEffectBackgrounds() throws IOException {
        List<Background> list = new ArrayList<>();
        String[] names = assets.list(AssetEffectPaths.EFFECT_FOLDER);
        if (names != null) {
            for (String name : names) {
                if (!name.equals(AssetEffectPaths.EFFECT_JSON_FILE)) {
                    list.add(new Background(name, name));
                }
            }
        }
        return list;
    }

    /** The textures already downloaded to the device (the folder also holds the cached index JSON). */
    public List<Background> readTextures() throws Exception {
        List<Background> list = new ArrayList<>();
        File[] files = TextureAssetFilesKt.getTextureFile(context, "").listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().endsWith(".json")) list.add(new Background(file.getName(), file.getAbsolutePath()));
            }
        }
        return list;
    }

    /** The art category folders bundled under assets/art/. */
    public List<String> getArtCategories() {
        List<String> list = new ArrayList<>();
        try {
            String[] names = assets.list(ART_FOLDER);
            if (names != null) {
                for (String name : names) {
                    list.add(name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
