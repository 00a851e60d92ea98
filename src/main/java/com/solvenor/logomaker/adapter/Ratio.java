/*
 * Holds an immutable width and height pair, and toString joins them, so new Ratio(16, 9) prints as
 * 16:9.
 */
package com.solvenor.logomaker.adapter;

/**
 * A crop aspect ratio of RatioAdapter, shown as "width:height"; 0:0 stands for a free crop.
 */
public class Ratio {
    private final int width;
    private final int height;

    public Ratio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + ":" + height;
    }
}
