// Stand-in for the maker's exit-dialog native ad view (com.lanbenix.adsmodule): an empty container, no ad is loaded.
package com.lanbenix.adsmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyExitNativeView extends FrameLayout {
    public MyExitNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would fetch the exit ad ahead of time; there is none. */
    public static void preload(Context context) {}
}
