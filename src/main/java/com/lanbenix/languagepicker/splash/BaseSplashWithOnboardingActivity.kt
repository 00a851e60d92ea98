/*
 * Runs a splash screen that gathers ad consent and starts ads and a timed progress display, then
 * sends the user to a language picker, onboarding, or the main screen. Subclasses supply branding,
 * product ids, flags and callbacks, and billing results toggle the ad message. The timer calls
 * onSplashReady, which sets isDelayed and calls navigateNext. The consent callback also calls
 * navigateNext, which proceeds only once both have happened, so whichever arrives second does the
 * routing. A language picker result always leads to openOnboarding, and an onboarding result leads
 * to navigateToMain(false).
 */
package com.lanbenix.languagepicker.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.android.billingclient.api.Purchase
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.adsmodule.GoogleMobileAdsConsentManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingConfig
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.lanbenix.languagepicker.extensions.applyText
import com.lanbenix.languagepicker.extensions.enableEdgeToEdge
import com.lanbenix.languagepicker.model.OnboardingItem
import com.lanbenix.languagepicker.onboarding.OnboardingActivity
import com.bumptech.glide.Glide
import databinding.ActivitySplashBinding
import java.util.concurrent.atomic.AtomicBoolean
import premium.PremiumState

abstract class BaseSplashWithOnboardingActivity : BaseBillingActivity() {

    abstract fun getLogoResId(): Int
    abstract fun getAppNameResId(): Int
    abstract fun getOnboardingItems(): ArrayList<OnboardingItem>

    abstract fun getProductIds(): List<String>
    abstract fun getSubscriptionIds(): List<String>

    abstract fun prepareAds()
    abstract fun initSplashContent()
    abstract fun navigateToMain(isFromLanguagePicker: Boolean)

    abstract fun onBillingStateChanged()

    open fun onPreCreate() { }
    abstract fun onLanguagePickerLaunched()
    abstract fun onLanguageSelected()
    abstract fun onOnboardingCompleted()

    abstract fun isInterstitialEnabled(): Boolean
    abstract fun isOnboardingRequired(): Boolean
    abstract fun isSplashAdEnabled(): Boolean

    private val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val googleMobileAdsConsentManager: GoogleMobileAdsConsentManager by lazy {
        GoogleMobileAdsConsentManager.getInstance(applicationContext)
    }
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Set when the first interstitial could not be shown at routing time; openOnboarding then
     * shows an interstitial before onboarding starts.
     */
    protected var isFailToShowFirstInterstitial = false

    // Launchers
    private var languagePickerLauncher: ActivityResultLauncher<Intent>? = null
    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Becomes true only in onSplashReady, and navigateNext does nothing until it is set.
     */
    private var isDelayed = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * SplashCountDownTimer reads this through the companion. It is cleared on pause and destroy so
     * that late ticks are ignored.
     */
    private var isTimerActive: Boolean = false

    override fun createContentView(): View = binding.root

    override fun createBillingConfig(): BillingConfig {
        return object : BillingConfig {
            override fun getInAppProductIds() = getProductIds()
            override fun getSubscriptionProductIds() = getSubscriptionIds()

            override fun onBillingSetupFinished() { }
            override fun onBillingError(i: Int, message: String) { }
            override fun onPurchasesUpdated(purchases: List<Purchase>) { }
            override fun onBillingServiceDisconnected() { }

            /**
             * Hides the ad message once any product is purchased, overriding the
             * PremiumState-based visibility from setupViews, then lets the subclass react.
             */
            override fun onPurchaseStateLoaded() {
                binding.lpTvAdMessage.visibility =
                    if (isAnyProductPurchased()) View.GONE else View.VISIBLE
                onBillingStateChanged()
            }

            override fun onBillingInitialized() {
                billingActivityLifeCycle?.let {
                    lifecycle.addObserver(it)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        onPreCreate()

        // Both launchers are registered in onCreate, before the activity starts, as the Activity
        // Result API requires. Their callbacks run whatever result code comes back.
        languagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            openOnboarding()
            onLanguageSelected()
        }

        onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            navigateToMain(false)
            onOnboardingCompleted()
        }

        super.onCreate(savedInstanceState)
        "onCreate: ${this.hashCode()}"
        initConsentManager()
        setupViews()
        startCountDownTimer()
        initSplashContent()
    }


    override fun onDestroy() {
        languagePickerLauncher = null
        countDownTimer?.cancel()
        isTimerActive = false
        super.onDestroy()
        "onDestroy: ${this.hashCode()}"
    }

    override fun onPause() {
        super.onPause()
        "onPause: ${this.hashCode()}"
        countDownTimer?.cancel()
        isTimerActive = false
    }

    override fun onResume() {
        super.onResume()
        "onResume: ${this.hashCode()}"
        startCountDownTimer()
    }

    // --- Logic Helpers ---

    private fun openLanguagePicker() {
        try {
            languagePickerLauncher?.launch(Intent(this, LanguageActivity::class.java))
            onLanguagePickerLaunched()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routing waits until the splash is ready and consent is completed, and it skips a finishing
     * or destroyed activity.
     */
    private fun navigateNext() {
        if (!isDelayed || !googleMobileAdsConsentManager.isConsentFlowCompleted() ||
            isFinishing || isDestroyed
        ) return

        when {
            // Example: with both ad flags on and an ad loaded, the picker is launched first and
            // the interstitial is then shown over it. Otherwise the picker opens without an ad,
            // and the flag makes onboarding show one later.
            isInterstitialEnabled() && languagePickerLauncher != null -> {
                if (isSplashAdEnabled() && AdsManager.getInstance().isInterstitialReady()) {
                    openLanguagePicker()
                    AdsManager.getInstance().showInterstitialAd(this, {
                    }, false)
                } else {
                    isFailToShowFirstInterstitial = true
                    openLanguagePicker()
                }
            }

            // Reached when interstitials are disabled or when onDestroy has cleared the picker
            // launcher.
            isOnboardingRequired() -> openOnboarding()
            else -> navigateToMain(false)
        }
    }

    private fun openOnboarding() {
        try {
            val intent = Intent(this, OnboardingActivity::class.java).apply {
                putParcelableArrayListExtra("onboarding_items", getOnboardingItems())
            }

            // The launch is passed as the callback to showInterstitialAd, so onboarding starts
            // from that callback rather than immediately.
            if (isFailToShowFirstInterstitial) {
                AdsManager.getInstance().showInterstitialAd(this, {
                    onboardingLauncher?.launch(intent)
                }, false)
            } else {
                onboardingLauncher?.launch(intent)
            }
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }

    private fun initConsentManager() {
        googleMobileAdsConsentManager.gatherConsent(
            this,
            "",
            object : GoogleMobileAdsConsentManager.ConsentListener {
                override fun onConsentFlowCompleted() {
                    navigateNext()
                }

                override fun onCanRequestAds() {
                    startSplashFlow()
                }
            }
        )

        // Also checked directly, since requests may already be allowed before the callback fires;
        // the guard in startSplashFlow stops the two paths from running it twice.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            startSplashFlow()
        }
    }

    private fun setupViews() {
        Glide.with(this).load(getLogoResId()).into(binding.lpImgLogo)
        binding.lpTvAppName.applyText(getString(getAppNameResId()))
        binding.lpTvAdMessage.visibility =
            if (PremiumState.isPremium(this)) View.GONE else View.VISIBLE
    }

    private fun startSplashFlow() {
        // getAndSet lets only the first caller through, so prepareAds and the first interstitial
        // load run once per activity instance.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return
        prepareAds()
        loadFirstInterstitial()
    }

    private fun onSplashReady() {
        isDelayed = true
        binding.apply {
            lpImgLogo.visibility = View.GONE
            lpTvAppName.visibility = View.GONE
            lpProgressBar.visibility = View.GONE
            lpTvAdMessage.visibility = View.GONE
        }
        navigateNext()
    }


    private fun startCountDownTimer() {
        binding.lpProgressBar.max = 100
        binding.lpProgressBar.progress = 0
        // Example: with both ad flags on, the timer runs 15000 ms and may end early after 5000 ms
        // if an interstitial is ready. Otherwise it runs 5000 ms, and the offset leaves no early
        // exit.
        val time = if (isInterstitialEnabled() && isSplashAdEnabled()) 15000L else 5000L

        // Cancelling first keeps only one timer running, since onCreate and onResume both start
        // one.
        countDownTimer?.cancel()
        countDownTimer = SplashCountDownTimer(
            time,
            this@BaseSplashWithOnboardingActivity,
            5000
        ).start()
        isTimerActive = true
    }

    private fun loadFirstInterstitial() {
        if (isInterstitialEnabled() && isSplashAdEnabled()) {
            AdsManager.getInstance().loadInterstitialAd(this)
        }
    }

    companion object {
        const val TAG = "BaseSplash"

        /**
         * These companion accessors let SplashCountDownTimer read private timer state and trigger
         * onSplashReady without making them public.
         */
        internal fun isTimerActiveFor(activity: BaseSplashWithOnboardingActivity): Boolean = activity.isTimerActive


        internal fun callOnSplashReady(activity: BaseSplashWithOnboardingActivity) = activity.onSplashReady()

    }
}
