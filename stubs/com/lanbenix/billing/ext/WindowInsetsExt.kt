// Stand-in for the maker's window-insets helper (com.lanbenix.billing.ext).
package com.lanbenix.billing.ext

import android.view.View
import androidx.core.view.ViewCompat

/** Stops applying window insets to the view and drops the padding they gave it. */
fun clearWindowInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view, null)
    view.setPadding(0, 0, 0, 0)
}
