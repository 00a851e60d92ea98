// Stand-in for the maker's floating gift box (com.lanbenix.billing.view): a box of the given size at one side of the
// container that opens the offer when tapped.
package com.lanbenix.billing.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.solvenor.three.logomaker.R

class GiftBoxFloatingView(
    activity: Activity,
    container: ViewGroup,
    size: Int,
    position: Position,
    onClick: () -> Unit,
) : FrameLayout(activity) {

    enum class Position { START, END }

    init {
        // Covers the container it is added to, so the box sits at the container's bottom side.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(ImageView(activity).apply {
            setImageResource(R.drawable.lb_gift_box)
            setOnClickListener { onClick() }
        }, LayoutParams(size, size, Gravity.BOTTOM or if (position == Position.END) Gravity.END else Gravity.START))
    }
}
