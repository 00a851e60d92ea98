/*
 * Extension functions that launch an activity only after an interstitial ad step. Each one hands
 * AdsManager.showInterstitialAd a callback, and only that callback calls the private launcher. The
 * Activity forms start from the activity, with or without a request code, and the Fragment form
 * starts through the fragment. IntentUtils forwards to the Activity form for callers that want a
 * static-style call.
 */
package com.solvenor.logomaker.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanbenix.adsmodule.AdsManager

/**
 * show ad then start activity
 */
fun Activity.startActivityForResultWithAd(intent: Intent, requestCode: Int) {
    // The activity is started only from the callback handed to showInterstitialAd, never directly here.
    AdsManager.getInstance().showInterstitialAd(this) { startActivityForResultNow(this, intent, requestCode) }
}

private fun startActivityForResultNow(
    activity: Activity,
    intent: Intent,
    requestCode: Int
) {
    activity.startActivityForResult(intent, requestCode)
}

fun Activity.startActivityWithAd(intent: Intent) {
    AdsManager.getInstance().showInterstitialAd(this) { startActivityNow(this, intent) }
}

fun Fragment.startFragmentActivityWithAd(intent: Intent) {
    // Only the ad step gets the fragment's host activity; inside the lambda this is still the
    // Fragment, so the launch goes through the fragment.
    AdsManager.getInstance().showInterstitialAd(activity) { startFragmentActivityNow(this, intent) }
}

private fun startActivityNow(activity: Activity, intent: Intent) {
    activity.startActivity(intent)
}

private fun startFragmentActivityNow(fragment: Fragment, intent: Intent) {
    fragment.startActivity(intent)
}

/**
 * The form callers use: IntentUtils.startActivityWithAd(activity, intent).
 */
object IntentUtils {
    fun startActivityWithAd(activity: Activity, intent: Intent) = activity.startActivityWithAd(intent)
}
