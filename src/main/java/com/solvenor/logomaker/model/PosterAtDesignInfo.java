/*
 * Plain fields that Gson fills and reads along with the layers.
 */
package com.solvenor.logomaker.model;

/**
 * Size of the editor canvas when the design was saved; the layer matrices are in that space.
 */
public class PosterAtDesignInfo {
    public int editorWidth;
    public int editorHeight;
}
