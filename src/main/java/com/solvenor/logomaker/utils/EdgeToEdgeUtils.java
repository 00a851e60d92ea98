/*
 * Sets an insets listener that consumes every window inset, so the view and its children apply no
 * system-bar padding.
 */
package com.solvenor.logomaker.utils;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Lets a list item draw edge to edge: it takes no system-bar insets as padding. */
public class EdgeToEdgeUtils {
    public static void applyEdgeToEdge(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> WindowInsetsCompat.CONSUMED);
    }
}
