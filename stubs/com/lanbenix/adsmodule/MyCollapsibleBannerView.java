// Stand-in for the maker's ad view MyCollapsibleBannerView (com.lanbenix.adsmodule): an empty container, no ad is loaded.
package com.lanbenix.adsmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyCollapsibleBannerView extends FrameLayout {
    public MyCollapsibleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
