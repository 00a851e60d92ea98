/*
 * Base activity for billing screens that builds a BillingActivityLifeCycle in onCreate from the
 * subclass's config and routes its protected helpers through it. While that object is absent, the
 * helpers return null, false, 0 or "Unavailable". Connection and purchase handling run as
 * Completables subscribed on the io scheduler, observed on the main thread, with errors swallowed.
 * The class also sets up edge-to-edge windows and portrait inset handling. Each inset pass
 * schedules a debounced loadBanner call on a main-looper handler, and onDestroy cancels any
 * pending call.
 */
package com.lanbenix.billing.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingConfig
import com.lanbenix.billing.ext.clearWindowInsets
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Period

abstract class BaseBillingActivity : AppCompatActivity() {

    /**
     * Created in onCreate; stays null until then, so helpers called earlier fall back to their
     * null defaults.
     */
    protected var billingActivityLifeCycle: BillingActivityLifeCycle? = null
    /**
     * Bound to the main looper, so the debounced banner runnable runs on the UI thread.
     */
    protected val debounceHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the latest scheduled banner reload, so it can be cancelled when a newer inset
     * pass or onDestroy arrives.
     */
    protected var debouncedLoadBannerRunnable: Runnable? = null

    protected abstract fun createBillingConfig(): BillingConfig

    @SuppressLint("AutoDispose")
    protected fun connectBilling() {
        // The returned Disposable is not kept, so the connection attempt is not cancelled when the
        // activity is destroyed.
        billingActivityLifeCycle?.connect()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}

                override fun onComplete() {}

                // Errors are ignored
                override fun onError(e: Throwable) {}
            })
    }

    protected fun handlePurchases(purchases: List<Purchase>?) {
        // A null list, as billing callbacks may deliver, is skipped without touching the
        // lifecycle.
        if (purchases != null) {
            billingActivityLifeCycle?.handlePurchases(purchases)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onComplete() {}

                    // Errors are ignored
                    override fun onError(e: Throwable) {}
                })
        }
    }

    /**
     * Returns 0 when the details are null, there is no lifecycle, or the trial period string is
     * empty.
     */
    protected fun getFreeTrialDays(productDetails: ProductDetails?): Int {
        var freeTrialDays = 0

        productDetails?.let {
            val trialPeriod = billingActivityLifeCycle?.getTrialPeriod(it)
            Log.d(TAG, "getFreeTrialDays: $trialPeriod")

            // The trial period is parsed as an ISO-8601 period, and only its days field is
            // returned. For example, "P7D" gives 7 and "P1W" gives 7, but "P1M" gives 0 because
            // months are not converted.
            if (!TextUtils.isEmpty(trialPeriod)) {
                freeTrialDays = when {
                    // Android Api >= O
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        Period.parse(trialPeriod).days
                    }
                    else -> {
                        // ThreeTenABP backport for devices below API 26, where java.time.Period is
                        // unavailable.
                        org.threeten.bp.Period.parse(trialPeriod).days
                    }
                }
            }
        }

        return freeTrialDays
    }

    /**
     * Same as getFreeTrialDays, but looks up the details by id in the BillingManager singleton, so
     * it returns 0 if that product has not been loaded there yet.
     */
    protected fun getFreeTrialDaysForId(productId: String): Int {
        var freeTrialDays = 0

        BillingManager.getInstance().getProductDetails(productId)?.let {
            val trialPeriod = billingActivityLifeCycle?.getTrialPeriod(it)
            Log.d(TAG, "getFreeTrialDays: $trialPeriod")

            if (!TextUtils.isEmpty(trialPeriod)) {
                freeTrialDays = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        Period.parse(trialPeriod).days
                    }
                    else -> {
                        org.threeten.bp.Period.parse(trialPeriod).days
                    }
                }
            }
        }

        return freeTrialDays
    }

    protected fun getPurchases() = billingActivityLifeCycle?.getPurchases()

    protected fun getFormattedPrice(productDetails: ProductDetails?): String {
        if (productDetails == null) {
            return "Unavailable"
        }

        // One-time products take their price from the one-time offer, while subscriptions defer to
        // the lifecycle's getPrice. Any missing piece yields "Unavailable".
        return if (productDetails.productType == BillingClient.ProductType.INAPP) {
            productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "Unavailable"
        } else {
            billingActivityLifeCycle?.getPrice(productDetails) ?: "Unavailable"
        }
    }

    protected fun queryProductDetails(productId: String, productType: String) =
        billingActivityLifeCycle?.queryProductDetails(productId, productType)

    protected fun queryProductDetailsList(productIds: List<String>, productType: String) =
        billingActivityLifeCycle?.queryProductDetailsList(productIds, productType)

    protected fun getProductDetailsMap() = billingActivityLifeCycle?.getProductDetailsMap()

    protected fun getPurchaseHistory() = billingActivityLifeCycle?.getPurchases()

    protected fun isBillingClientConnected(): Boolean {
        return billingActivityLifeCycle?.isBillingClientConnected() ?: false
    }

    // MARK: - Purchase State Helpers

    /**
     * Check if any product is purchased (any subscription or any in-app purchase).
     * Returns true if any product in your config is purchased.
     */
    protected fun isAnyProductPurchased(): Boolean {
        // Without a lifecycle or config, nothing counts as purchased.
        val lifecycle = billingActivityLifeCycle ?: return false
        val config = lifecycle.getBillingConfig() ?: return false

        // In-app and subscription ids are merged, and any() stops at the first id that
        // BillingManager reports as purchased.
        val allProductIds = config.getInAppProductIds().plus(config.getSubscriptionProductIds())
        return allProductIds.any { productId ->
            BillingManager.getInstance().isPurchased(productId)
        }
    }

    /**
     * Check if purchase data has been loaded.
     */
    protected fun isPurchaseDataLoaded(): Boolean {
        return billingActivityLifeCycle?.isPurchaseDataLoaded() ?: false
    }

    protected abstract fun createContentView(): View

    protected open fun loadBanner() {
        // Override in subclasses to load banner ads
    }

    protected fun setupEdgeToEdge(isLightTextStatus: Boolean) {
        // Clearing the translucent flag and drawing bar backgrounds is required for the
        // transparent colours below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (isLightTextStatus)
            // OR-ed onto the fullscreen layout flag set just above, so both flags stay active. The
            // light status bar flag gives dark icons on a light background.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    protected fun launchPurchaseFlow(
        productDetails: ProductDetails?,
        callback: BillingActivityLifeCycle.PurchaseCallback?
    ) {
        // productDetails must be non-null whenever a lifecycle exists; otherwise the !! throws a
        // NullPointerException.
        billingActivityLifeCycle?.launchPurchaseFlow(productDetails!!, callback)
    }

    protected fun endBillingConnection() {
        billingActivityLifeCycle?.endConnection()
    }

    /**
     * Both scrollView and view must carry MarginLayoutParams, or the casts below throw.
     */
    protected fun setupInsetsListener(rootView: View, scrollView: View?, view: View) {
        // Only setup insets listener for portrait orientation
        // For landscape, ignore insets and clear any window insets padding
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            // Runs on every inset dispatch, for example rotation or keyboard changes, so all work
            // here must be repeatable.
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                
                // Apply bottom margin to the scroll view so content can scroll above navigation bar
                scrollView?.let {
                    val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                    // With a 48px navigation bar, the scroll view gets a 48px bottom margin and
                    // its content stops above the bar.
                    layoutParams.bottomMargin = systemBars.bottom
                    it.layoutParams = layoutParams
                }
                
                // Sync the view height with the scroll view height
                scrollView?.post {
                    if (scrollView.height > 0) {
                        val viewLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        viewLayoutParams.height = scrollView.height
                        view.layoutParams = viewLayoutParams
                    }
                }
                
                // Debounce and reload banner after padding has been applied
                debouncedLoadBannerRunnable?.let {
                    // Cancels the previous pending reload, so a burst of inset dispatches within
                    // 100 ms results in a single loadBanner call.
                    debounceHandler.removeCallbacks(it)
                }

                debouncedLoadBannerRunnable = Runnable {
                    // Guards against reloading the banner on an activity that is closing, in case
                    // the callback outlives removal.
                    if (!isFinishing && !isDestroyed) {
                        loadBanner()
                    }
                }
                debounceHandler.postDelayed(debouncedLoadBannerRunnable!!, DEBOUNCE_DELAY_MS)
                
                // Consuming stops the insets from reaching child views, so only the margin applied
                // here accounts for the system bars.
                WindowInsetsCompat.CONSUMED
            }
        } else {
            // Landscape orientation: ignore insets and clear any existing window insets padding
            clearWindowInsets(rootView)
        }
    }

    companion object {
        private const val TAG = "BaseBillingActivity"
        /**
         * Delay in milliseconds between the last inset dispatch and the banner reload.
         */
        const val DEBOUNCE_DELAY_MS = 100L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before the lifecycle exists, so createContentView must not
        // depend on billing state.
        setContentView(createContentView())

        billingActivityLifeCycle =
            BillingActivityLifeCycle(this, application).apply {
                // The config has to be set before initialize, because initialize is called on the
                // object that getBillingConfig returns.
                setConfig(createBillingConfig())
                getBillingConfig()?.initialize()
            }
    }

    override fun onDestroy() {
        // Clean up any pending debounced operations
        debouncedLoadBannerRunnable?.let { debounceHandler.removeCallbacks(it) }
        // The pending banner runnable is removed before super.onDestroy, so loadBanner cannot fire
        // on a destroyed activity.
        super.onDestroy()
    }
}
