/*
 * Immutable holder pairing a background shape's outline Path with its name and its
 * StyleOptions.BackgroundShape constant. getPath returns the stored Path object itself, so changes
 * to it are seen by every user.
 */
package com.solvenor.logomaker.model;

import android.graphics.Path;

import com.xiaopo.flying.sticker.StyleOptions;

/**
 * A logo background shape: its outline (in a 24-unit box), name and enum constant.
 */
public class BGShape {
    private final Path path;
    private final String name;
    private final StyleOptions.BackgroundShape shape;

    public BGShape(Path path, String name, StyleOptions.BackgroundShape shape) {
        this.path = path;
        this.name = name;
        this.shape = shape;
    }

    public Path getPath() {
        return path;
    }

    public StyleOptions.BackgroundShape getShape() {
        return shape;
    }
}
