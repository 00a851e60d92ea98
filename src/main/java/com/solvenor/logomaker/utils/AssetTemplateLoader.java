package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's local file store under filesDir: the copied asset templates (template/), downloaded
 * cloud templates (template/<category>/<name>/), the cloud tree file and saved designs.
 * Relative paths are relative to that root.
 */
public class AssetTemplateLoader {
    private static AssetTemplateLoader instance;

    private final AssetManager assets;
    private final File rootDir;

    private AssetTemplateLoader(Context context) {
        assets = context.getAssets();
        rootDir = context.getFilesDir();
    }

    public static synchronized AssetTemplateLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetTemplateLoader(context.getApplicationContext());
        }
        return instance;
    }

    public File getRootDir() {
        return rootDir;
    }

    public boolean isDirExists(String relativePath) {
        return new File(rootDir, relativePath).isDirectory();
    }

    public boolean isFileExists(String relativePath) {
        return new File(rootDir, relativePath).isFile();
    }

    /** Copies the bundled asset folder of that path (e.g. "template") to the same path under the root. */
    public void createDir(String relativePath) {
        try {
            copyAsset(relativePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void copyAsset(String assetPath) throws IOException {
        String[] children = assets.list(assetPath);
        File target = new File(rootDir, assetPath);
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copyAsset(assetPath + "/" + child);
            }
            return;
        }
        // a listing may name nested paths (e.g. "free/free_1/free_1.json"), so the parents are made here
        target.getParentFile().mkdirs();
        try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    public File getOrCreateDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void deleteDir(String relativePath) {
        deleteRecursively(new File(rootDir, relativePath));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public void deleteFile(File file) {
        file.delete();
    }

    /** The entries of a folder under the root; empty when it does not exist. */
    public File[] listFiles(String relativePath) {
        File[] files = new File(rootDir, relativePath).listFiles();
        return files != null ? files : new File[0];
    }

    /** The first file of that name in the folder or below it, or null. */
    public File findFile(String name, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (child.isFile() && child.getName().equals(name)) {
                return child;
            }
        }
        for (File child : children) {
            if (child.isDirectory()) {
                File found = findFile(name, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void writeBitmap(File dir, String name, Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + name);
            }
        }
    }

    /**
     * Writes the art so that reading the file back gives the drawable that was saved: a bitmap
     * drawable's own bitmap at its pixel size (its intrinsic size is already scaled for the screen).
     */
    public void writeDrawable(File dir, String name, Drawable drawable) throws IOException {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            writeBitmap(dir, name, ((BitmapDrawable) drawable).getBitmap());
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        writeBitmap(dir, name, bitmap);
    }

    public void writeJson(JSONObject json, String fileName, File dir) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
