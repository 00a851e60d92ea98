/*
 * Gives every screen built on it padding equal to the system bars and the display cutout. The
 * padding goes on the root of its content layout each time the content is set. Subclasses may
 * override applyInsetsPadding to apply the insets differently.
 */
package com.solvenor.logomaker.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The insets hook runs on the root of whatever layout the subclass set as content.
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) return;
        View root = content.getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            applyInsetsPadding(v, insets);
            // The insets are returned unconsumed, so views below the root still receive them.
            return insets;
        });
        // Asks for a fresh dispatch, so the listener runs even if insets were delivered before it
        // was set.
        ViewCompat.requestApplyInsets(root);
    }

    protected void applyInsetsPadding(View rootLayout, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // This overwrites any padding the layout gave the root.
        rootLayout.setPadding(bars.left, bars.top, bars.right, bars.bottom);
    }
}
