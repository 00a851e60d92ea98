/*
 * Decides whether to offer the yearly discount. The remote flag must be on, the user must not be
 * premium, a "pro_yearly_discount" product must be loaded in BillingManager2, and the activity
 * must be neither finishing nor destroyed. ProStatusUtils exposes this as a static call.
 */
package com.solvenor.logomaker.utils

import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.adsmodule.AdsConfig
import com.lanbenix.billing.BillingManager2

fun AppCompatActivity.shouldShowYearlyDiscount(): Boolean {
    return RemoteConfigManager.showDiscount &&
            !AdsConfig.isPremium &&
            BillingManager2.getProductDetailsMap().isNotEmpty() &&
            BillingManager2.getProductDetailsMap().containsKey("pro_yearly_discount") &&
            !isFinishing &&
            !isDestroyed
}

/**
 * The form callers use: ProStatusUtils.shouldShowYearlyDiscount(activity).
 */
object ProStatusUtils {
    @JvmStatic
    fun shouldShowYearlyDiscount(activity: AppCompatActivity): Boolean = activity.shouldShowYearlyDiscount()
}
