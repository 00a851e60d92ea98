/*
 * Adds nothing to ConstraintLayout: its three constructors pass their arguments to the matching
 * super constructors, so it can be built in code or inflated from XML, with or without a style
 * attribute.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The template list's slide-up action panel (a plain ConstraintLayout).
 */
public class CustomConstraintLayout extends ConstraintLayout {

    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
