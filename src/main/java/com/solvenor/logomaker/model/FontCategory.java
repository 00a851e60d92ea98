/*
 * Filled by Gson from the wizard data; id has no setter, so only reading the JSON sets it.
 */
package com.solvenor.logomaker.model;

/** A font style of the new-logo wizard (ids 1..5: Modern, Handwritten, Contemporary, Calligraphy, 3D). */
public class FontCategory {
    private int id;

    public int getId() {
        return id;
    }
}
