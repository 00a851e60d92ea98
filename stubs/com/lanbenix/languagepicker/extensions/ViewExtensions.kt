// Stand-in for the maker's view extensions (com.lanbenix.languagepicker.extensions).
package com.lanbenix.languagepicker.extensions

import android.app.Activity
import android.widget.TextView
import androidx.core.view.WindowCompat

fun TextView.applyText(text: String) {
    this.text = text
}

/** Lets the activity draw behind the system bars. */
fun Activity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}
