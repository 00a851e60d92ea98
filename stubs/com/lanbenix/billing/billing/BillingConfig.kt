// Stand-in for the maker's billing configuration (com.lanbenix.billing.billing): product ids and billing callbacks.
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

interface BillingConfig {
    fun getInAppProductIds(): List<String>
    fun getSubscriptionProductIds(): List<String>

    fun onBillingSetupFinished()
    fun onBillingError(i: Int, message: String)
    fun onPurchasesUpdated(purchases: List<Purchase>)
    fun onBillingServiceDisconnected()
    fun onPurchaseStateLoaded()
    fun onBillingInitialized()

    /** Called once the config is set on the lifecycle. */
    fun initialize() {
        onBillingInitialized()
    }
}
