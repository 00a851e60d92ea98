// Stand-in for the maker's product-details holder (com.lanbenix.billing): the last product map billing delivered.
package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

object BillingManager2 {
    private var products: Map<String, ProductDetails> = emptyMap()

    fun onBillingReady(productDetailsMap: Map<String, ProductDetails>?) {
        if (productDetailsMap != null) updateProductDetails(productDetailsMap)
    }

    fun updateProductDetails(productDetailsMap: Map<String, ProductDetails>) {
        products = HashMap(productDetailsMap)
    }

    fun getProductDetailsMap(): Map<String, ProductDetails> = products
}
