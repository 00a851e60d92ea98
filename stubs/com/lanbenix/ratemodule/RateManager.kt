// Stand-in for the maker's rating entry point (com.lanbenix.ratemodule): builds the rating dialog.
package com.lanbenix.ratemodule

import android.app.Activity

object RateManager {
    fun newInstance(activity: Activity, packageName: String, onRated: () -> Unit): RateDialog =
        RateDialog.newInstance(activity, packageName, onRated)
}
