package com.solvenor.logomaker.utils

import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.adsmodule.AdsConfig
import com.lanbenix.billing.BillingManager2

/**
 * True only when remote config enables the discount, the user is not pro, the yearly discount
 * product is loaded, and the activity is neither finishing nor destroyed.
 */
fun AppCompatActivity.shouldShowYearlyDiscount(): Boolean {
    return RemoteConfigManager.showDiscount &&
            !AdsConfig.isPro &&
            BillingManager2.getProducts().isNotEmpty() &&
            BillingManager2.getProducts().containsKey("pro_yearly_discount") &&
            !isFinishing &&
            !isDestroyed
}
