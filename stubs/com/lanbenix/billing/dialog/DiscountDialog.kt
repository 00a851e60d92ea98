// Stand-in for the maker's discount offer dialog (com.lanbenix.billing.dialog): offers the discounted product at the price
// billing reported, with buy and dismiss callbacks.
package com.lanbenix.billing.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.lanbenix.billing.BillingManager
import com.solvenor.three.logomaker.R

class DiscountDialog(
    activity: Activity,
    private val productId: String,
    cancelable: Boolean,
    private val onBuy: () -> Unit,
    private val onDismiss: () -> Unit,
) : Dialog(activity) {
    private var buying = false

    init {
        setCancelable(cancelable)
        setOnDismissListener { if (!buying) onDismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_discount)
        val product = BillingManager.getInstance().getProductDetails(productId)
        val price = if (product?.productType == BillingClient.ProductType.INAPP) {
            product.oneTimePurchaseOfferDetails?.formattedPrice
        } else {
            product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
        }
        findViewById<TextView>(R.id.lbDiscountPrice)!!.text =
            price?.let { context.getString(R.string.lb_discount_price, it) } ?: ""
        findViewById<View>(R.id.lbDiscountBuy)!!.setOnClickListener { buying = true; onBuy() }
        findViewById<View>(R.id.lbDiscountClose)!!.setOnClickListener { dismiss() }
    }
}
