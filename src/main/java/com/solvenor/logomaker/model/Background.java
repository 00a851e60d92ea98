/*
 * Mutable holder whose equality and hash both cover name and path.
 */
package com.solvenor.logomaker.model;

import java.util.Objects;

/**
 * A texture, background or effect image: path is a local file (or, for effects, relative to
 * assets/effect/), name the remote / cached asset name.
 */
public class Background {
    public String name;
    public String path;

    public Background() {
    }

    public Background(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Background)) return false;
        Background that = (Background) o;
        // Objects.equals treats two null names, or two null paths, as equal. Both fields are
        // public, so changing one while the object is in a hash set or is a map key changes its
        // hash.
        return Objects.equals(name, that.name) && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path);
    }
}
