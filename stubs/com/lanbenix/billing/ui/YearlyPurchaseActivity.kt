// Stand-in for the maker's paywall screen (com.lanbenix.billing.ui): the subclass's feature rows, the weekly and yearly
// plans at the prices billing reports, a buy button that launches the billing flow, and close.
package com.lanbenix.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingConfig
import com.solvenor.three.logomaker.R

abstract class YearlyPurchaseActivity : BaseBillingActivity() {

    abstract fun getCurrentWeeklyId(): String
    abstract fun getCurrentYearlyId(): String
    abstract fun getInAppProductList(): List<String>
    abstract fun getSubscriptionProductList(): List<String>
    abstract fun onPurchaseSuccess(billingResult: BillingResult, purchases: List<Purchase?>?)
    abstract fun getProFeatures(): List<ProFeature>
    abstract fun onBillingSetupSuccess()
    abstract fun onBillingSetupFailed(code: Int, message: String)
    abstract fun getShowButtonShineEffect(): Boolean

    private lateinit var root: View
    private lateinit var weeklyPlan: TextView
    private lateinit var yearlyPlan: TextView
    private lateinit var buyButton: View
    private var selectedId: String? = null

    override fun createContentView(): View {
        root = layoutInflater.inflate(R.layout.activity_yearly_purchase, null)
        return root
    }

    override fun createBillingConfig(): BillingConfig = object : BillingConfig {
        override fun getInAppProductIds() = getInAppProductList()
        override fun getSubscriptionProductIds() = getSubscriptionProductList()
        override fun onBillingSetupFinished() = onBillingSetupSuccess()
        override fun onBillingError(i: Int, message: String) = onBillingSetupFailed(i, message)
        override fun onPurchasesUpdated(purchases: List<Purchase>) {}
        override fun onBillingServiceDisconnected() {}
        override fun onPurchaseStateLoaded() {}
        override fun onBillingInitialized() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFeatures(ViewCompat.requireViewById(root, R.id.lbFeatures))
        weeklyPlan = ViewCompat.requireViewById(root, R.id.lbPlanWeekly)
        yearlyPlan = ViewCompat.requireViewById(root, R.id.lbPlanYearly)
        buyButton = ViewCompat.requireViewById(root, R.id.lbBtnBuy)
        weeklyPlan.setOnClickListener { selectPlan(getCurrentWeeklyId()) }
        yearlyPlan.setOnClickListener { selectPlan(getCurrentYearlyId()) }
        buyButton.setOnClickListener { buySelected() }
        ViewCompat.requireViewById<View>(root, R.id.lbBtnClose).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        selectPlan(getCurrentYearlyId())
        showPrices(emptyMap())
        getProductDetailsMap()?.observe(this) { showPrices(it) }
        connectBilling()
    }

    /** True when billing reports any of this screen's products as owned. */
    fun isPurchased(): Boolean = isAnyProductPurchased()

    private fun showFeatures(container: LinearLayout) {
        val inflater = LayoutInflater.from(this)
        for (feature in getProFeatures()) {
            val row = inflater.inflate(R.layout.item_pro_feature, container, false)
            val free = ViewCompat.requireViewById<TextView>(row, R.id.lbFeatureFree)
            val pro = ViewCompat.requireViewById<TextView>(row, R.id.lbFeaturePro)
            if (feature.textRes == 0) {
                free.setText(R.string.free)
                pro.setText(R.string.lb_pro)
            } else {
                ViewCompat.requireViewById<ImageView>(row, R.id.lbFeatureIcon).setImageResource(feature.iconRes)
                ViewCompat.requireViewById<TextView>(row, R.id.lbFeatureText).setText(feature.textRes)
                free.setText(if (feature.isFree) R.string.lb_feature_yes else R.string.lb_feature_no)
                pro.setText(R.string.lb_feature_yes)
            }
            container.addView(row)
        }
    }

    private fun showPrices(products: Map<String, ProductDetails>) {
        weeklyPlan.text = getString(R.string.lb_plan_weekly, priceOf(products[getCurrentWeeklyId()]))
        yearlyPlan.text = getString(R.string.lb_plan_yearly, priceOf(products[getCurrentYearlyId()]))
        buyButton.isEnabled = selectedId?.let { products.containsKey(it) } == true
    }

    private fun priceOf(product: ProductDetails?): String =
        if (product == null) getString(R.string.loading) else getFormattedPrice(product)

    private fun selectPlan(productId: String) {
        selectedId = productId
        weeklyPlan.isSelected = productId == getCurrentWeeklyId()
        yearlyPlan.isSelected = productId == getCurrentYearlyId()
        buyButton.isEnabled = BillingManager.getInstance().getProductDetails(productId) != null
    }

    private fun buySelected() {
        val product = selectedId?.let { BillingManager.getInstance().getProductDetails(it) } ?: return
        launchPurchaseFlow(product, object : BillingActivityLifeCycle.PurchaseCallback {
            override fun onFailed() {}

            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
                onPurchaseSuccess(billingResult, purchases)
            }
        })
    }
}
