/*
 * Streams each zip entry into a file under the destination folder, creating folders as needed and
 * overwriting files already there. I/O errors are only printed, so unzip returns normally after a
 * failure, possibly leaving some files written, and the caller has to check the destination for
 * what it needs.
 */
package com.solvenor.logomaker.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Extracts a template zip into a folder (the destination path ends with "/"). */
public class TemplateUnzipper {
    private final String zipFilePath;
    private final String destination;

    public TemplateUnzipper(String zipFilePath, String destination) {
        this.zipFilePath = zipFilePath;
        this.destination = destination;
    }

    public void unzip() {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names resolve against the destination, so "a/b.png" becomes
                // destination/a/b.png.
                File target = new File(destination, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created here because a zip need not list a directory entry
                // before the files inside it.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // read on a ZipInputStream stops at the end of the current entry, so this loop
                    // copies one entry only; the 8 KB buffer is reused across entries.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
