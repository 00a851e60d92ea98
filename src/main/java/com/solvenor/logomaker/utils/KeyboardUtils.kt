/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Hiding needs a window
 * token, taken either from the given view or from the activity's currently focused view. Showing
 * requests focus and then toggles the keyboard, but the toggle runs only for EditText views.
 * Functions that take a nullable activity or context return early when it is null, and
 * KeyboardUtils forwards to the top-level clear-and-hide function.
 */
package com.solvenor.logomaker.utils

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun clearFocusAndHideKeyboard(view: View) {
    view.clearFocus()
    hideSoftInputFromContext(view.context, view.windowToken)
}

fun focusAndShowKeyboard(activity: Activity?, view: View) {
    activity ?: return
    // Focus is requested only when the view allows it, but the toggle below still runs for any
    // EditText.
    if (view.isFocusable) {
        view.requestFocus()
    }
    if (view is EditText) {
        toggleKeyboard(activity)
    }
}

fun hideKeyboard(activity: Activity?) {
    activity ?: return
    // With nothing focused there is no window token to hide from, so the call does nothing.
    val view = activity.currentFocus
    if (view != null) {
        hideSoftInputFromActivity(activity, view.windowToken)
    }
}

private fun hideSoftInputFromActivity(activity: Activity?, windowToken: IBinder?) {
    activity ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

private fun hideSoftInputFromContext(context: Context?, windowToken: IBinder?) {
    context ?: return
    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun toggleKeyboard(activity: Activity?) {
    activity ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput hides the keyboard when it is already shown, so calling this while the
    // keyboard is open closes it.
    imm.toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

/**
 * The form callers use: KeyboardUtils.clearFocusAndHideKeyboard(view).
 */
object KeyboardUtils {
    fun clearFocusAndHideKeyboard(view: View) = com.solvenor.logomaker.utils.clearFocusAndHideKeyboard(view)
}
