package com.solvenor.logomaker.model;

/**
 * One clip-art item: its name (also its remote file name) and a local file path.
 */
public class Art {
    private final String mTitle;
    private final String path;

    public Art(String mTitle, String path) {
        this.mTitle = mTitle;
        this.path = path;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getPath() {
        return path;
    }
}
