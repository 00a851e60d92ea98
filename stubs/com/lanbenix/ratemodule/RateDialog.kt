// Stand-in for the maker's rating dialog (com.lanbenix.ratemodule): the user picks stars; rating opens the store page
// and calls onRated.
package com.lanbenix.ratemodule

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.solvenor.three.logomaker.R

class RateDialog private constructor(
    activity: Activity,
    private val packageName: String,
    private val onRated: () -> Unit,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.how_you_feel)
        setContentView(R.layout.lb_rate_view)
        RateModule.bind(window!!.decorView, packageName) {
            dismiss()
            onRated()
        }
    }

    companion object {
        fun newInstance(activity: Activity, packageName: String, onRated: () -> Unit) =
            RateDialog(activity, packageName, onRated)
    }
}
