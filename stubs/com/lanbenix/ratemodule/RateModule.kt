// Stand-in for the maker's rating module (com.lanbenix.ratemodule): the star rating shared by RateDialog and the
// RateFragmentFactory fragment.
package com.lanbenix.ratemodule

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import androidx.core.view.ViewCompat
import com.solvenor.three.logomaker.R

object RateModule {
    /** Implemented by the activity that hosts the rate fragment. */
    interface RateListener {
        fun onRateComplete()
    }

    /** Wires the rate view: once stars are chosen, the rate button opens the store page and calls onRated. */
    fun bind(view: View, packageName: String, onRated: () -> Unit) {
        val ratingBar = ViewCompat.requireViewById<RatingBar>(view, R.id.lbRatingBar)
        val rateButton = ViewCompat.requireViewById<View>(view, R.id.lbRateSubmit)
        rateButton.isEnabled = false
        ratingBar.setOnRatingBarChangeListener { _, rating, _ -> rateButton.isEnabled = rating > 0f }
        rateButton.setOnClickListener {
            openStorePage(view.context, packageName)
            onRated()
        }
    }

    private fun openStorePage(context: Context, packageName: String) {
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(flags))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(flags)
            )
        }
    }
}
