// Stand-in for the maker's billing connection (com.lanbenix.billing.billing) over the Play Billing client: purchase state
// is whatever the billing client reports.
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lanbenix.billing.BillingManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BillingActivityLifeCycle(
    private val activity: Activity,
    application: Application,
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    /** The one purchase callback: onPurchasesUpdated for an OK result, onFailed for a cancel or an error. */
    interface PurchaseCallback {
        fun onFailed()
        fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<@JvmWildcard Purchase>?)
    }

    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()
    private val products = LinkedHashMap<String, ProductDetails>()
    private var config: BillingConfig? = null
    private var purchases: List<Purchase> = emptyList()
    private var purchaseDataLoaded = false
    private var pendingCallback: PurchaseCallback? = null

    fun setConfig(config: BillingConfig) {
        this.config = config
    }

    fun getBillingConfig(): BillingConfig? = config

    /** Connects, then loads the configured products and the owned purchases. */
    fun connect(): Completable = Completable.create { emitter ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    onMain { config?.onBillingError(billingResult.responseCode, billingResult.debugMessage) }
                    emitter.tryOnError(IllegalStateException(billingResult.debugMessage))
                    return
                }
                onMain { config?.onBillingSetupFinished() }
                loadProductsAndPurchases()
                emitter.onComplete()
            }

            override fun onBillingServiceDisconnected() {
                onMain { config?.onBillingServiceDisconnected() }
            }
        })
    }

    private fun loadProductsAndPurchases() {
        val inApp = config?.getInAppProductIds().orEmpty()
        val subs = config?.getSubscriptionProductIds().orEmpty()
        for ((ids, type) in listOf(inApp to BillingClient.ProductType.INAPP, subs to BillingClient.ProductType.SUBS)) {
            if (ids.isEmpty()) continue
            billingClient.queryProductDetailsAsync(productParams(ids, type)) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingManager.getInstance().putProductDetails(details)
                    synchronized(products) {
                        details.forEach { products[it.productId] = it }
                        productDetailsMap.postValue(LinkedHashMap(products))
                    }
                }
            }
        }
        val owned = ArrayList<Purchase>()
        billingClient.queryPurchasesAsync(purchasesParams(BillingClient.ProductType.INAPP)) { _, inAppOwned ->
            owned.addAll(inAppOwned)
            billingClient.queryPurchasesAsync(purchasesParams(BillingClient.ProductType.SUBS)) { _, subsOwned ->
                owned.addAll(subsOwned)
                purchases = owned
                BillingManager.getInstance().setPurchases(owned)
                purchaseDataLoaded = true
                onMain { config?.onPurchaseStateLoaded() }
            }
        }
    }

    fun handlePurchases(purchases: List<Purchase>): Completable = Completable.fromAction {
        BillingManager.getInstance().addPurchases(purchases)
        this.purchases = this.purchases + purchases
        onMain { config?.onPurchasesUpdated(purchases) }
    }

    /** The ISO-8601 period of the free phase of the product's first offer, or null without one. */
    fun getTrialPeriod(productDetails: ProductDetails): String? =
        productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod

    /** The recurring price of a subscription (last phase of its first offer), or the one-time price. */
    fun getPrice(productDetails: ProductDetails): String? =
        productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
            ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice

    fun getPurchases(): List<Purchase> = purchases

    fun queryProductDetails(productId: String, productType: String): Single<ProductDetails> =
        queryProductDetailsList(listOf(productId), productType).map { it.first() }

    fun queryProductDetailsList(productIds: List<String>, productType: String): Single<List<ProductDetails>> =
        Single.create { emitter ->
            billingClient.queryProductDetailsAsync(productParams(productIds, productType)) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && details.isNotEmpty()) {
                    emitter.onSuccess(details)
                } else {
                    emitter.tryOnError(NoSuchElementException("${result.responseCode} ${result.debugMessage}"))
                }
            }
        }

    fun getProductDetailsMap(): LiveData<Map<String, ProductDetails>> = productDetailsMap

    fun isBillingClientConnected(): Boolean = billingClient.isReady

    fun isPurchaseDataLoaded(): Boolean = purchaseDataLoaded

    fun launchPurchaseFlow(productDetails: ProductDetails, callback: PurchaseCallback?) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        pendingCallback = callback
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            pendingCallback = null
            callback?.onFailed()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val callback = pendingCallback
        pendingCallback = null
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            BillingManager.getInstance().addPurchases(purchases)
            this.purchases = this.purchases + purchases
            onMain {
                config?.onPurchasesUpdated(purchases)
                callback?.onPurchasesUpdated(billingResult, purchases)
            }
        } else {
            onMain { callback?.onFailed() }
        }
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        endConnection()
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    private fun productParams(ids: List<String>, type: String) = QueryProductDetailsParams.newBuilder()
        .setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        })
        .build()

    private fun purchasesParams(type: String) = QueryPurchasesParams.newBuilder().setProductType(type).build()
}
