/*
 * Provides a singleton, created lazily, that encodes bitmaps as PNG files.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes image files to app or public storage.
 */
public class FileHelper {

    private static FileHelper instance;

    private FileHelper() {
    }

    public static FileHelper getInstance(Context context) {
        // Not synchronized; the first call creates the instance, and every later call returns it.
        if (instance == null) {
            instance = new FileHelper();
        }
        return instance;
    }

    /**
     * Writes the bitmap as a PNG (quality 100), replacing the file.
     */
    public void writeBitmap(File file, Bitmap bitmap) throws IOException {
        // try-with-resources closes the stream even if compress throws; failing to open the file,
        // for example because its folder is missing, reaches the caller as an IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
