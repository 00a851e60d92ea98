// Stand-in for the maker's splash base (com.lanbenix.languagepicker.splash): locale, consent, billing connection, ads SDK
// and asset packs, a timer, then markSplashShown and navigateNext(first launch) once all have settled.
package com.lanbenix.languagepicker.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.adsmodule.GoogleMobileAdsConsentManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingConfig
import com.lanbenix.languagepicker.extensions.applyText
import databinding.ActivitySplashBinding

abstract class BaseSplashActivity : BaseBillingActivity() {

    abstract fun isSplashInteractive(): Boolean
    abstract fun getAppNameRes(): Int
    abstract fun getLogoRes(): Int
    abstract fun shouldShowAds(): Boolean
    abstract fun getInAppProductIds(): List<String>
    abstract fun getSubscriptionProductIds(): List<String>
    abstract fun initLocale()
    abstract fun initAdsSdk()
    abstract fun setupAdsAndBilling()
    abstract fun loadAssetPacks()
    abstract fun markSplashShown()
    abstract fun navigateNext(shouldShowInterstitial: Boolean)

    private val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private var firstLaunch = false
    private var consentDone = false
    private var billingSettled = false
    private var timerDone = false
    private var navigated = false
    private var timer: CountDownTimer? = null

    override fun createContentView(): View = binding.root

    override fun createBillingConfig(): BillingConfig = object : BillingConfig {
        override fun getInAppProductIds() = this@BaseSplashActivity.getInAppProductIds()
        override fun getSubscriptionProductIds() = this@BaseSplashActivity.getSubscriptionProductIds()
        override fun onBillingSetupFinished() {}
        override fun onBillingError(i: Int, message: String) = onBillingSettled()
        override fun onPurchasesUpdated(purchases: List<Purchase>) {}
        override fun onBillingServiceDisconnected() {}
        override fun onPurchaseStateLoaded() = onBillingSettled()
        override fun onBillingInitialized() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocale()
        // Read before markSplashShown changes what it answers.
        firstLaunch = shouldShowAds()
        Glide.with(this).load(getLogoRes()).into(binding.lpImgLogo)
        binding.lpTvAppName.applyText(getString(getAppNameRes()))
        binding.lpTvAdMessage.visibility = if (firstLaunch) View.VISIBLE else View.GONE
        GoogleMobileAdsConsentManager.getInstance(applicationContext).gatherConsent(
            this, "", object : GoogleMobileAdsConsentManager.ConsentListener {
                override fun onConsentFlowCompleted() {
                    consentDone = true
                    proceed()
                }

                override fun onCanRequestAds() {
                    if (firstLaunch) initAdsSdk()
                }
            })
        connectBilling()
        loadAssetPacks()
        startTimer()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /** True when billing reports any configured product as owned. */
    fun isPremium(): Boolean = isAnyProductPurchased()

    /** The products billing loaded, delivered once they arrive. */
    fun getBillingLifeCycle(): LiveData<Map<String, ProductDetails>> = getProductDetailsMap()!!

    fun isAdReady(): Boolean = AdsManager.getInstance().isInterstitialReady()

    private fun onBillingSettled() {
        if (billingSettled) return
        billingSettled = true
        setupAdsAndBilling()
        proceed()
    }

    private fun startTimer() {
        binding.lpProgressBar.max = SPLASH_MILLIS.toInt()
        timer = object : CountDownTimer(SPLASH_MILLIS, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.lpProgressBar.progress = (SPLASH_MILLIS - millisUntilFinished).toInt()
            }

            override fun onFinish() {
                binding.lpProgressBar.progress = binding.lpProgressBar.max
                timerDone = true
                proceed()
            }
        }.start()
    }

    /** Moves on once the timer, consent and billing have all finished, and only once. */
    private fun proceed() {
        if (!timerDone || !consentDone || !billingSettled || navigated || isFinishing || isDestroyed) return
        navigated = true
        markSplashShown()
        navigateNext(firstLaunch)
    }

    companion object {
        private const val SPLASH_MILLIS = 3000L
    }
}
