package com.solvenor.logomaker.model;

import android.graphics.Path;

import com.xiaopo.flying.sticker.l_2;

/**
 * A logo background shape: its outline (in a 24-unit box), name and enum constant.
 */
public class BGShape {
    private final Path path;
    private final String name;
    private final l_2.c_2 shape;

    public BGShape(Path path, String name, l_2.c_2 shape) {
        this.path = path;
        this.name = name;
        this.shape = shape;
    }

    public Path getPath() {
        return path;
    }

    public l_2.c_2 getShape() {
        return shape;
    }
}
