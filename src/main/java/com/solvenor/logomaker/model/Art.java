/*
 * Immutable holder for a clip-art item's title and local path, both fixed in the constructor.
 */
package com.solvenor.logomaker.model;

/**
 * One clip-art item: its name (also its remote file name) and a local file path.
 */
public class Art {
    private final String title;
    private final String path;

    public Art(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
