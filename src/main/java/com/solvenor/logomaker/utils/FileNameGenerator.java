/*
 * Turns the current time into names through an eager singleton; generateFileName only adds the
 * "Logo_" prefix to the shared time stamp.
 */
package com.solvenor.logomaker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time-stamped names for exported images and saved design folders.
 */
public class FileNameGenerator {

    private static final FileNameGenerator INSTANCE = new FileNameGenerator();

    public static FileNameGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * File name of an exported image, without extension, e.g. "Logo_20240131_142502_123".
     */
    public String generateFileName() {
        return "Logo_" + generateName();
    }

    /**
     * Time stamp part to the millisecond, e.g. "20240131_142502_123", so that two saves within one
     * second get two names.
     */
    public String generateName() {
        // A new SimpleDateFormat on each call, because that class is not thread-safe. Locale.US
        // keeps the digits ASCII in every device locale, and the time is in the device's default
        // time zone.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
