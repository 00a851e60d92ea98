// Stand-in for the maker's purchase-state singleton (com.lanbenix.billing): holds what the billing client last reported.
package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class BillingManager private constructor() {
    private val purchasedIds = HashSet<String>()
    private val productDetails = HashMap<String, ProductDetails>()

    fun isPurchased(productId: String): Boolean = synchronized(this) { productId in purchasedIds }

    fun getProductDetails(productId: String): ProductDetails? = synchronized(this) { productDetails[productId] }

    /** Replaces the purchase state with the purchases the billing client reported. */
    internal fun setPurchases(purchases: List<Purchase>) = synchronized(this) {
        purchasedIds.clear()
        addPurchases(purchases)
    }

    internal fun addPurchases(purchases: List<Purchase>) = synchronized(this) {
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchasedIds.addAll(it.products) }
    }

    internal fun putProductDetails(details: List<ProductDetails>) = synchronized(this) {
        details.forEach { productDetails[it.productId] = it }
    }

    companion object {
        private val instance = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
