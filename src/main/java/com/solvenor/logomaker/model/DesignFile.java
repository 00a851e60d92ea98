/*
 * Plain public fields that Gson fills and reads; any of them is null when absent from the JSON.
 */
package com.solvenor.logomaker.model;

import java.util.List;

/**
 * The JSON of a design folder (what DesignSaveTask writes and LoadDesignTask reads).
 */
public class DesignFile {
    public LayerBackground layerBackground;
    public List<LayerSticker> layers;
    public PosterAtDesignInfo posterAtDesignInfo;
}
