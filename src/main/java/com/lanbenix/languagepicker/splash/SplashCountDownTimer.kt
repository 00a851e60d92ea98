/*
 * Counts down in 100 ms ticks and ends the splash early once offsetMillis have passed and an
 * interstitial is ready; otherwise it ends the splash when totalMillis runs out. Each callback
 * first checks the activity's timer flag and lifecycle, so ticks after pause or destroy do
 * nothing.
 */
package com.lanbenix.languagepicker.splash

import android.os.CountDownTimer
import com.lanbenix.adsmodule.AdsManager

class SplashCountDownTimer(
    private val totalMillis: Long,
    private val activity: BaseSplashWithOnboardingActivity,
    private val offsetMillis: Int,
) : CountDownTimer(
    totalMillis,
    100L,
) {
    override fun onTick(millisUntilFinished: Long) {
        if (!BaseSplashWithOnboardingActivity.isTimerActiveFor(activity) || activity.isFinishing || activity.isDestroyed) return

        "onTick millisUntilFinished: $millisUntilFinished"
        if (millisUntilFinished < totalMillis - offsetMillis &&
            activity.isInterstitialEnabled() && AdsManager.getInstance().isInterstitialReady()
        ) {
            BaseSplashWithOnboardingActivity.callOnSplashReady(activity)
            // Cancelling stops later ticks and prevents onFinish from calling onSplashReady again.
            cancel()
        }
    }

    override fun onFinish() {
        if (!BaseSplashWithOnboardingActivity.isTimerActiveFor(activity) || activity.isFinishing || activity.isDestroyed) return

        BaseSplashWithOnboardingActivity.callOnSplashReady(activity)
    }
}
