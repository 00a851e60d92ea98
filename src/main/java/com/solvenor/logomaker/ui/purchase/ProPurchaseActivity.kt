/*
 * A yearly-plan paywall that supplies product ids, the feature comparison list and purchase
 * handling to YearlyPurchaseActivity. Back presses either close the screen directly or first go
 * through an interstitial ad. A completed purchase turns on premium in both the ads config and
 * PremiumState. The companion helper lets other screens check ownership through BillingManager.
 */
package com.solvenor.logomaker.ui.purchase

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.adsmodule.AdsConfig
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.ui.ProFeature
import com.lanbenix.billing.ui.YearlyPurchaseActivity
import com.solvenor.logomaker.utils.ProStatusUtils
import com.solvenor.three.logomaker.R
import premium.PremiumState

class ProPurchaseActivity : YearlyPurchaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed. It takes over back handling from the default behaviour.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When shouldShowYearlyDiscount is true the screen closes at once. Otherwise
                    // it closes only from the callback handed to showInterstitialAd.
                    if (ProStatusUtils.shouldShowYearlyDiscount(this@ProPurchaseActivity)) {
                        finish()
                    } else {
                        AdsManager.getInstance().showInterstitialAd(this@ProPurchaseActivity) { finishActivity(this@ProPurchaseActivity) }
                    }
                }

                private fun finishActivity(activity: ProPurchaseActivity) {
                    activity.finish()
                }
            })
    }

    override fun getCurrentWeeklyId(): String = "premium_weekly_14"

    override fun getCurrentYearlyId(): String = "premium_yearly_39"

    /**
     * Both product lists come from ProductIds, the same source hasPurchasedAnyProduct queries.
     */
    override fun getInAppProductList(): List<String> = ProductIds.getInAppProductIds()

    override fun getSubscriptionProductList(): List<String> = ProductIds.getSubscriptionProductIds()

    override fun onPurchaseSuccess(
        billingResult: BillingResult,
        purchases: List<Purchase?>?,
    ) {
        // Premium is only recorded when isPurchased reports true; otherwise the activity stays
        // open. finish() does not stop this method, so the flags and the toast below still run.
        if (this.isPurchased()) {
            this.finish()
            AdsConfig.isPremium = true
            PremiumState.setPremium(this, true)
            Toast.makeText(this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getProFeatures(): List<ProFeature> {
        return listOf(
            ProFeature(
                0,
                0,
                false
            ),
            ProFeature(
                R.drawable.ic_compare_1,
                R.string.text_compare_1,
                true
            ),
            ProFeature(
                R.drawable.ic_compare_2,
                R.string.text_compare_2,
                true
            ),
            ProFeature(
                R.drawable.ic_compare_3,
                R.string.text_compare_3,
                false
            ),
            ProFeature(
                R.drawable.ic_compare_4,
                R.string.text_compare_4,
                false
            ),
            ProFeature(
                R.drawable.ic_compare_5,
                R.string.text_compare_5,
                false
            ),
            ProFeature(
                R.drawable.ic_compare_6,
                R.string.text_compare_6,
                false
            )
        )
    }

    override fun onBillingSetupSuccess() {

    }

    /**
     * A billing setup failure shows the message and closes the paywall, because nothing on it can
     * be bought without billing.
     */
    override fun onBillingSetupFailed(code: Int, message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getShowButtonShineEffect(): Boolean {
        return false
    }

    companion object {

        /**
         * The in-app and subscription ids are joined into one list, and any stops at the first id
         * BillingManager reports as purchased. If both lists are empty, the result is false.
         */
        fun hasPurchasedAnyProduct(): Boolean {
            return (ProductIds.getInAppProductIds() + ProductIds.getSubscriptionProductIds()).any {
                BillingManager.Companion.getInstance().isPurchased(it)
            }
        }
    }
}
