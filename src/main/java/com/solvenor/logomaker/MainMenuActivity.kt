/*
 * Runs the app's main menu: a navigation drawer, cards that lead to the logo editor, templates,
 * the wizard, saved designs and saved images, and a pro upsell that depends on premium status.
 * Each card click goes through a request method that sets a single shared
 * RequestPermissionListener and may then call requestStoragePermission. That path can end in a
 * system prompt, a rationale dialog or a settings dialog, and its outcome comes back through
 * onRequestPermissionsResult or onActivityResult to whichever listener is current. Destinations
 * open only inside an interstitial ad callback. The premium flag from isPremiumUser sets the
 * visibility of native ads, the get-pro banner, the drawer item and the toolbar store item;
 * refreshPremiumState, the purchase launcher, purchaseProduct and onResume each update these
 * views.
 */
package com.solvenor.logomaker

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.adsmodule.AdsConfig
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.adsmodule.ExitAdDialog
import com.lanbenix.adsmodule.MyExitNativeView
import com.lanbenix.adsmodule.OnCloseListener
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.BillingManager2
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.dialog.DiscountDialog
import com.lanbenix.billing.view.GiftBoxFloatingView
import com.lanbenix.languagepicker.dialog.LanguagePickerDialog
import com.lanbenix.ratemodule.RateManager
import app.binding.ActivityMainMenuBinding
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.mydesign.MyDesignActivity
import com.solvenor.logomaker.mydesign.MyDesignImageActivity
import com.solvenor.logomaker.template.LogoWizardActivity
import com.solvenor.logomaker.template.TemplateActivity
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.logomaker.utils.AppPreferences
import com.solvenor.logomaker.utils.PriceCache
import com.solvenor.logomaker.utils.ProStatusUtils
import com.solvenor.logomaker.utils.PurchaseHelper
import com.solvenor.three.logomaker.R
import giftbox.EligibilityChecker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import premium.PremiumState

class MainMenuActivity : MyBaseBillingActivity() {

    /**
     * Inflated on first access; createContentView hands its root to the base class, and every view
     * lookup in this class goes through this one instance.
     */
    private val binding: ActivityMainMenuBinding by lazy {
        ActivityMainMenuBinding.inflate(layoutInflater)
    }

    /**
     * The callback for the permission flow in progress. Each request method overwrites it, so
     * dialogs, permission results and the settings return all report only to the flow that started
     * most recently.
     */
    private var requestPermissionListener: RequestPermissionListener? = null
    private var discountDialog: DiscountDialog? = null
    private var giftBoxFloatingView: GiftBoxFloatingView? = null
    /**
     * Runs whenever the pro purchase screen returns, whatever its result code. It re-reads
     * isPremiumUser to set the ads, banner and both pro menu items, then offers the discount
     * dialog again; that dialog shows only if ProStatusUtils still allows it.
     */
    private val launcherPurchase =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.nativeAds.isVisible = !isPremiumUser()
            invalidateOptionsMenu()
            binding.navView.menu.findItem(R.id.itemGetPro)?.isVisible = !isPremiumUser()
            binding.flGetPro.isVisible = !isPremiumUser()
            showDiscountDialog()
        }
    /**
     * If the saved-designs screen returns a "key_folder_path" extra, the editor opens with that
     * same path, so a chosen design continues straight into editing. Null data or a missing extra
     * does nothing.
     */
    private val launcherMyDesign =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (data?.getStringExtra("key_folder_path") != null) {
                val intent = Intent(this@MainMenuActivity, LogoDesignActivity::class.java)
                intent.putExtra(
                    "key_folder_path", data.getStringExtra("key_folder_path")
                )
                startActivity(intent)
            }
        }
    /**
     * Set to true in onStart and false in onStop, so it follows whether the activity is started;
     * it starts as true.
     */
    private var isStarted = true

    /**
     * Shows the discount only when ProStatusUtils allows it. Each call builds a new dialog and
     * stores it in discountDialog, so purchaseProduct can dismiss the one on screen after a
     * successful purchase.
     */
    private fun showDiscountDialog() {
        if (ProStatusUtils.shouldShowYearlyDiscount(this)) {
            discountDialog = DiscountDialog(
                this,
                "pro_yearly_discount",
                true,
                {
                    // Buys the discount product. If its details have not been loaded,
                    // purchaseProduct receives null and returns without doing anything.
                    purchaseProduct(BillingManager.getInstance().getProductDetails("pro_yearly_discount"))
                },
                {
                    AdsManager
                        .getInstance()
                        .showInterstitialAd(this) { }
                }
            )
            discountDialog?.show()
        }
    }

    /**
     * The intent is built and started inside the ad callback, so the saved-images screen opens
     * only after the interstitial flow hands back control; it is opened with deletion allowed.
     */
    private fun openMyDesignImageWithAd() {
        AdsManager
            .getInstance()
            .showInterstitialAd(this) {
                val intent = Intent(
                    this@MainMenuActivity,
                    MyDesignImageActivity::class.java
                )

                intent.putExtra("key_allow_delete", true)
                startActivity(intent)
            }
    }

    private fun openTemplateWithAd() {
        AdsManager
            .getInstance()
            .showInterstitialAd(this) {
                startActivity(Intent(this, TemplateActivity::class.java))
            }
    }

    private fun openWizardWithAd() {
        AdsManager
            .getInstance()
            .showInterstitialAd(this) {
                startActivity(Intent(this, LogoWizardActivity::class.java))
            }
    }

    private fun openLogoDesignWithAd() {
        AdsManager
            .getInstance()
            .showInterstitialAd(this) {
                startActivity(Intent(this, LogoDesignActivity::class.java))
            }
    }

    /**
     * Launched through launcherMyDesign instead of startActivity, so a folder path chosen on that
     * screen is passed on to the editor.
     */
    private fun openMyDesignWithAd() {
        AdsManager
            .getInstance()
            .showInterstitialAd(this) {
                val intent = Intent(
                    this@MainMenuActivity,
                    MyDesignActivity::class.java,
                )

                intent.putExtra("key_allow_delete", true)
                launcherMyDesign.launch(intent)
            }
    }

    /**
     * Asks for storage permission only when PurchaseHelper reports that runtime permissions apply
     * and the API level is below 34. On those devices, a missing permission first registers a
     * listener and then requests. Both onGranted and onDenied open the editor, so a denial never
     * blocks it; API 34 and above skip the check entirely.
     */
    private fun requestCreateLogoPermission() {
        // First check if permissions are needed for current Android version
        if (PurchaseHelper.needsRuntimePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!PurchaseHelper.hasPermission(this, getStoragePermission())) {
                setPermissionListener(object : RequestPermissionListener {
                    override fun onDenied() {
                        openLogoDesignWithAd()
                    }

                    override fun onGranted() {
                        openLogoDesignWithAd()
                    }
                })
                // The listener has to be registered before this call. requestStoragePermission,
                // its dialogs and the later result callbacks all report through
                // requestPermissionListener.
                requestStoragePermission()
            } else {
                openLogoDesignWithAd()
            }
        } else {
            openLogoDesignWithAd()
        }
    }

    /**
     * Same gating as the storage flows, but for INTERNET. A denial shows an explanatory toast
     * instead of opening anything, and a grant opens the developer page.
     */
    private fun requestInternetThenOpenMoreApps() {
        // Check if INTERNET permission is needed
        if (PurchaseHelper.needsRuntimePermission()) {
            if (!PurchaseHelper.hasPermission(this, Manifest.permission.INTERNET)) {
                setPermissionListener(object : RequestPermissionListener {
                    override fun onDenied() {
                        Toast.makeText(
                            this@MainMenuActivity,
                            R.string.request_internet_explain,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onGranted() {
                        openDeveloperPage()
                    }
                })
                requestInternetPermission()
            } else {
                openDeveloperPage()
            }
        } else {
            openDeveloperPage()
        }
    }

    /**
     * Same gate as the editor flow; the saved-designs screen opens whether permission is granted
     * or denied.
     */
    private fun requestMyDesignPermission() {
        // First check if permissions are needed for current Android version
        if (PurchaseHelper.needsRuntimePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!PurchaseHelper.hasPermission(this, getStoragePermission())) {
                setPermissionListener(object : RequestPermissionListener {
                    override fun onDenied() {
                        openMyDesignWithAd()
                    }

                    override fun onGranted() {
                        openMyDesignWithAd()
                    }
                })
                requestStoragePermission()
            } else {
                openMyDesignWithAd()
            }
        } else {
            openMyDesignWithAd()
        }
    }

    /**
     * Unlike the other card flows, a denial here does nothing. Saved images open only when the
     * permission is held or the check does not apply.
     */
    private fun requestMyDesignImagePermission() {
        // First check if permissions are needed for current Android version
        if (PurchaseHelper.needsRuntimePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!PurchaseHelper.hasPermission(this, getStoragePermission())) {
                setPermissionListener(object : RequestPermissionListener {
                    override fun onDenied() {
                    }

                    override fun onGranted() {
                        openMyDesignImageWithAd()
                    }
                })
                requestStoragePermission()
            } else {
                openMyDesignImageWithAd()
            }
        } else {
            openMyDesignImageWithAd()
        }
    }

    /**
     * Same pattern as requestCreateLogoPermission; templates open on grant or denial.
     */
    private fun requestTemplatePermission() {
        // First check if permissions are needed for current Android version
        if (PurchaseHelper.needsRuntimePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!PurchaseHelper.hasPermission(this, getStoragePermission())) {
                setPermissionListener(object : RequestPermissionListener {
                    override fun onDenied() {
                        openTemplateWithAd()
                    }

                    override fun onGranted() {
                        openTemplateWithAd()
                    }
                })
                requestStoragePermission()
            } else {
                openTemplateWithAd()
            }
        } else {
            openTemplateWithAd()
        }
    }

    /**
     * Same pattern as requestCreateLogoPermission; the wizard opens on grant or denial.
     */
    private fun requestWizardPermission() {
        // First check if permissions are needed for current Android version
        if (PurchaseHelper.needsRuntimePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!PurchaseHelper.hasPermission(this, getStoragePermission())) {
                setPermissionListener(object : RequestPermissionListener {
                    override fun onDenied() {
                        openWizardWithAd()
                    }

                    override fun onGranted() {
                        openWizardWithAd()
                    }
                })
                requestStoragePermission()
            } else {
                openWizardWithAd()
            }
        } else {
            openWizardWithAd()
        }
    }

    /**
     * Shows the language picker fragment under the "language_picker" tag with an empty selection
     * callback.
     */
    private fun showLanguagePicker() {
        LanguagePickerDialog.newInstance {
        }
            .show(supportFragmentManager, "language_picker")
    }

    /**
     * When RateManager calls back, isRated is saved and the rate drawer item is hidden.
     * setupNavigationDrawer reads the same flag on later launches, so the item stays hidden.
     */
    private fun rateApp() {
        RateManager
            .newInstance(this, "com.solvenor.three.logomaker") {
                AppPreferences.getInstance(this).isRated = true
                binding.navView.menu.findItem(R.id.itemRate)?.isVisible = false
            }.show()
    }

    /**
     * Reached only from btnResetPurchase, which onCreate sets to GONE.
     */
    private fun openTestBilling() {
        startActivity(Intent(this, TestBillingActivity::class.java))
    }

    /**
     * Goes through launcherPurchase, so the menu refreshes its premium-dependent views when the
     * purchase screen returns.
     */
    private fun openProPurchase() {
        val i = Intent(this@MainMenuActivity, ProPurchaseActivity::class.java)
        launcherPurchase.launch(i)
    }
    private fun openPrivacyPolicy() {
        val i = Intent(this@MainMenuActivity, PrivacyActivity::class.java)
        startActivity(i)
    }

    /**
     * Returns at once for null details. On a purchase update it re-checks isPremiumUser instead of
     * reading the purchases list, then writes the premium flag to AdsConfig and PremiumState and
     * removes upsell and ad views. onFailed leaves everything as it is.
     */
    private fun purchaseProduct(productDetails: ProductDetails?) {
        if (productDetails == null) return
        launchPurchaseFlow(productDetails, object : BillingActivityLifeCycle.PurchaseCallback {
            override fun onFailed() {
            }

            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
                if (isPremiumUser()) {
                    AdsConfig.isPremium = true
                    PremiumState.setPremium(this@MainMenuActivity, true)
                    // The dialog is dismissed only while it is showing and the activity is neither
                    // finishing nor destroyed, so no dismiss is attempted on a window that is
                    // going away.
                    if (discountDialog != null && discountDialog!!.isShowing && !isFinishing && !isDestroyed) {
                        discountDialog!!.dismiss()
                    }
                    // Clears the gift box's children instead of removing the view itself. onResume
                    // does the same for premium users.
                    giftBoxFloatingView?.removeAllViews()
                    binding.nativeAds.isVisible = false
                    binding.flGetPro.isVisible = false
                    invalidateOptionsMenu()
                    binding.navView.menu.findItem(R.id.itemGetPro)?.isVisible = !isPremiumUser()
                    Toast.makeText(this@MainMenuActivity, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Each card goes through its permission-request method, never straight to a screen; the pro
     * banner uses the purchase launcher.
     */
    private fun bindClickListeners() {
        binding.btnResetPurchase.setOnClickListener {
            openTestBilling()
        }
        binding.cardCreate.setOnClickListener {
            requestCreateLogoPermission()
        }
        binding.cardTemplate.setOnClickListener {
            requestTemplatePermission()
        }
        binding.cardAutoDesign.setOnClickListener {
            requestWizardPermission()
        }
        binding.cardMyDesign.setOnClickListener {
            requestMyDesignPermission()
        }
        binding.cardMyLogo.setOnClickListener {
            requestMyDesignImagePermission()
        }

        binding.flGetPro.setOnClickListener {
            openProPurchase()
        }
    }

    private fun setPermissionListener(listener: RequestPermissionListener) {
        requestPermissionListener = listener
    }

    /**
     * Sets up the toolbar as the action bar with the up arrow turned off, because the drawer
     * toggle provides the navigation button. Each drawer selection closes the drawers before it
     * acts and returns true to mark the item handled.
     */
    private fun setupNavigationDrawer() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val navView = binding.navView
        navView.setNavigationItemSelectedListener { menuItem ->
            binding.drawerLayout.closeDrawers()
            when (menuItem.itemId) {
                R.id.itemGetPro -> openProPurchase()
                R.id.itemShare -> PurchaseHelper.shareApp(this)
                R.id.itemMoreApp -> requestInternetThenOpenMoreApps()
                R.id.itemRate -> rateApp()
                R.id.itemChangeLanguage -> showLanguagePicker()
                R.id.itemPolicy -> {
                    openPrivacyPolicy()
                }
                else -> {}
            }
            true
        }


        // The toggle is registered as a drawer listener, so its indicator follows open and close;
        // syncState matches it to the current drawer state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Header 0 is the only header used. Its imgLeft view closes the drawer, and the same
        // header is padded in handleInsets.
        val header = navView.getHeaderView(0)
        header.findViewById<View>(R.id.imgLeft)?.setOnClickListener {
            binding.drawerLayout.closeDrawers()
        }

        // Set after syncState, which sets the toolbar indicator itself, so this drawable is the
        // one that stays.
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_new)

        val prefs = AppPreferences.getInstance(this@MainMenuActivity)
        // Hides the rate item at startup for users who have already rated, matching what rateApp
        // does at the moment of rating.
        if (prefs.isRated) {
            binding.navView.menu.findItem(R.id.itemRate)?.isVisible = false
        }
        // The get-pro icon is wrapped, given its own tint list and tint mode, and set back on the
        // item, so the item shows this wrapped copy and not the original drawable.
        val icon: Drawable? = binding.navView.menu.findItem(R.id.itemGetPro).icon

        if (icon != null) {
            DrawableCompat.wrap(icon)?.let { wrappedIcon ->
                DrawableCompat.setTintList(wrappedIcon, ColorStateList.valueOf(Color.TRANSPARENT))
                DrawableCompat.setTintMode(wrappedIcon, PorterDuff.Mode.DST_IN)
                binding.navView.menu.findItem(R.id.itemGetPro).setIcon(wrappedIcon)
            }
        }
    }

    /**
     * Does nothing if the permission is already held. Otherwise it either shows a rationale whose
     * OK button requests, or requests directly; both return through onRequestPermissionsResult
     * with REQUEST_CODE_INTERNET. NewApi is suppressed because Activity.requestPermissions exists
     * only from API 23.
     */
    @SuppressLint("NewApi")
    private fun requestInternetPermission() {
        if (!PurchaseHelper.hasPermission(this, Manifest.permission.INTERNET)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.INTERNET
                )
            ) {
                val rationaleDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.request_permission)
                    .setMessage(R.string.request_internet_explain)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        requestPermissions(
                            arrayOf(Manifest.permission.INTERNET),
                            REQUEST_CODE_INTERNET
                        )
                    }
                    .create()
                rationaleDialog.show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.INTERNET), REQUEST_CODE_INTERNET)
            }
        }
    }

    /**
     * Shows nothing if the activity is finishing or destroyed. The activity finishes only when the
     * exit dialog's close listener fires. If show throws IllegalStateException, the error is
     * logged and the activity stays open.
     */
    private fun showExitAdThenFinish() {
        if (!isFinishing && !isDestroyed) {
            val exitDialog = ExitAdDialog()
            exitDialog.setOnCloseListener(object : OnCloseListener {
                override fun onClose() {
                    finish()
                }
            })

            try {
                exitDialog.show(supportFragmentManager, exitDialog.getTag())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * There are three outcomes. If permission is already held, onGranted is called immediately. If
     * a rationale is due, a non-cancelable dialog makes the user pick OK, which requests, or
     * Cancel, which calls onDenied. Otherwise the saved permanent-denial flag decides between a
     * fresh system prompt and the settings dialog.
     */
    private fun requestStoragePermission() {
        val permission = getStoragePermission()
        if (!PurchaseHelper.hasPermission(this, permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permission
                )
            ) {
                val defaultReason = getString(R.string.rw_external_reason)
                // On Android Q and above the message uses its own string; older versions use the
                // default reason.
                val reason =
                    if (PurchaseHelper.isAndroidQOrHigher()) {
                        getString(R.string.rw_external_reason_android_q)
                    } else {
                        defaultReason
                    }
                AlertDialog.Builder(this)
                    .setTitle(R.string.request_permission)
                    .setMessage(reason)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        requestPermissions(
                            arrayOf(permission),
                            REQUEST_CODE_STORAGE
                        )
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        requestPermissionListener?.onDenied()
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            } else {
                // With no rationale due, the system can mean either that permission was never
                // asked for or that the user chose not to be asked again. The stored flag tells
                // these apart; onRequestPermissionsResult and onActivityResult set it.
                val isDeniedPermanently =
                    AppPreferences.getInstance(this).isPermissionDeniedPermanently(permission)
                if (!isDeniedPermanently) {
                    requestPermissions(arrayOf(permission), REQUEST_CODE_STORAGE)
                } else {
                    showPermissionSettingsDialog(permission)
                }
            }
        } else {
            requestPermissionListener?.onGranted()
        }
    }

    /**
     * The path taken once a permission counts as permanently denied. Go to settings opens this
     * app's details page with REQUEST_CODE_SETTINGS, and onActivityResult settles the outcome by
     * checking again. Cancel, or a device with no settings activity, ends the flow with onDenied.
     */
    private fun showPermissionSettingsDialog(permission: String) {
        val defaultReason = getString(R.string.rw_external_reason)
        val reason = if (PurchaseHelper.isAndroidQOrHigher()) {
            getString(R.string.rw_external_reason_android_q)
        } else {
            defaultReason
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.request_permission)
            .setMessage("$reason\n\n${getString(R.string.please_enable_permission_in_settings)}")
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" scheme with this app's package name sends the details screen to
                // this app.
                val uri = Uri.parse("package:$packageName")
                intent.data = uri
                try {
                    startActivityForResult(intent, REQUEST_CODE_SETTINGS)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        R.string.unable_to_open_settings,
                        Toast.LENGTH_LONG
                    ).show()
                    requestPermissionListener?.onDenied()
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                requestPermissionListener?.onDenied()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Fetches one product only when PriceCache has no "default" entry. The query runs on the io
     * scheduler, and its result is delivered on the main thread. If queryProductDetails returns
     * null, the safe-call chain skips the subscription.
     */
    private fun loadDefaultPrice() {
        if (!PriceCache.getInstance().contains("default")) {
            queryProductDetails("product_3d_music", BillingClient.ProductType.INAPP)?.subscribeOn(
                Schedulers.io()
            )
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<ProductDetails> {
                    override fun onSubscribe(d: Disposable) {
                        // Adding the subscription to compositeDisposable ties it to the base
                        // class's disposables, so it is disposed along with them.
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(skuDetails: ProductDetails) {
                        PriceCache.getInstance().put("default", getFormattedPrice(skuDetails))
                    }

                    // Errors are ignored and nothing is cached, so the next refreshPremiumState
                    // call queries again.
                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    /**
     * The first true check wins: READ_MEDIA_IMAGES when isAndroid13OrHigher is true,
     * READ_EXTERNAL_STORAGE when only isAndroidQOrHigher is true, and WRITE_EXTERNAL_STORAGE
     * otherwise. The request, the result check and the settings recheck all call this, so they all
     * use the same permission.
     */
    private fun getStoragePermission(): String {
        return when {
            PurchaseHelper.isAndroid13OrHigher() -> Manifest.permission.READ_MEDIA_IMAGES
            PurchaseHelper.isAndroidQOrHigher() -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    /**
     * Searches the store app by the publisher name from resources. The flags open it as a separate
     * document that is kept out of history. If no activity handles the market URI, an http store
     * link with the same name is opened instead.
     */
    fun openDeveloperPage() {
        val uri =
            Uri.parse("market://search?q=pub:" + resources.getString(R.string.developer))
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val uriLink =
                Uri.parse(("http://play.google.com/store/apps/developer?id=" + resources.getString(R.string.developer)))
            startActivity(Intent(Intent.ACTION_VIEW, uriLink))
        }
    }

    /**
     * Runs after the base class settles premium status. It copies the flag into AdsConfig and
     * PremiumState, warms the default price, toggles the ad and upsell views and then rebuilds the
     * options menu. The product-map observer is tied to this activity's lifecycle.
     */
    override fun refreshPremiumState() {
        AdsConfig.isPremium = isPremiumUser()
        PremiumState.setPremium(this@MainMenuActivity, isPremiumUser())
        loadDefaultPrice()
        binding.nativeAds.isVisible = !isPremiumUser()
        binding.flGetPro.isVisible = !isPremiumUser()
        invalidateOptionsMenu()
        binding.navView.menu.findItem(R.id.itemGetPro)?.isVisible = !isPremiumUser()
        getProductDetailsMap()?.observe(this) { productDetailsMap ->
            BillingManager2.updateProductDetails(productDetailsMap!!)
            val premiumProduct = productDetailsMap["premium_weekly_14"]
            if (premiumProduct != null) {
                // For example, 3 trial days gives the tap-to-claim text with 3 filled in, while 0
                // falls back to the unlimited-access text. If the weekly product is missing from
                // the map, the text is left unchanged.
                val trialDays = getFreeTrialDaysForId(premiumProduct.productId)
                if (trialDays > 0) {
                    binding.tvProDes2.text = getString(R.string.tap_to_claim_d_day_free_trial, trialDays)
                } else {
                    binding.tvProDes2.text = getString(R.string.access_to_unlimited_everything)
                }
            }
        }
    }

    /**
     * The content is padded on all four sides for system bars and the display cutout. The drawer
     * header is padded only on the left and top, since it sits at the drawer's top edge.
     */
    override fun handleInsets(rootView: View, insets: WindowInsetsCompat) {
        val sysInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        binding.contentLayout.setPadding(sysInsets.left, sysInsets.top, sysInsets.right, sysInsets.bottom)
        val headerView = binding.navView.getHeaderView(0)
        headerView?.setPadding(sysInsets.left, sysInsets.top, 0, 0)
    }

    /**
     * The dialogs and result callbacks of a flow call onGranted or onDenied on whichever
     * implementation setPermissionListener stored last.
     */
    interface RequestPermissionListener {
        fun onDenied()
        fun onGranted()
    }

    /**
     * Handles only the return from the settings screen. It checks the permission again instead of
     * trusting resultCode. If the permission is still missing, it calls onDenied and marks it
     * permanently denied, so the next request goes straight to the settings dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SETTINGS) {
            val permission = getStoragePermission()
            val isGranted =
                PurchaseHelper.hasPermission(
                    this,
                    permission
                )
            if (isGranted) {
                requestPermissionListener?.onGranted()
            } else {
                requestPermissionListener?.onDenied()
                AppPreferences.getInstance(this).setPermissionDeniedPermanently(permission, true)
            }
        }
    }


    /**
     * Order matters here. The drawer and click listeners are set up first, and the exit native
     * view is preloaded so the exit dialog has content ready. The back callback is then
     * registered, and only after that does the discount dialog and gift box logic run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawer active for navigation
        setupNavigationDrawer()
        binding.btnResetPurchase.visibility = View.GONE
        bindClickListeners()

        MyExitNativeView.preload(this)

        // Back first closes an open drawer. After that, premium users get a plain confirmation
        // dialog, and everyone else gets the exit ad dialog, which finishes the activity when it
        // closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If drawer is open - just close it
                if (binding.drawerLayout.isOpen) {
                    binding.drawerLayout.closeDrawers()
                    return
                }
                if (isPremiumUser()) {
                    AlertDialog.Builder(this@MainMenuActivity)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(R.string.confirm_exit)
                        .setMessage(R.string.lb_confirm_exit)
                        .setPositiveButton(R.string.exit) { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                } else {
                    showExitAdThenFinish()
                }
            }
        })
        // The same eligibility check as the gift box below, so the dialog can appear right at
        // launch.
        showDiscountDialog()
        
        // Initialize discount gift box floating view
        if (ProStatusUtils.shouldShowYearlyDiscount(this)) {
            val idleTimeout = EligibilityChecker.isEligible(this)
            if (idleTimeout) {
            giftBoxFloatingView = GiftBoxFloatingView(
                this,
                binding.contentLayout,
                200,
                GiftBoxFloatingView.Position.END
            ) {
                showDiscountDialog()
            }
            binding.contentLayout.addView(giftBoxFloatingView)
            }
        }
    }

    /**
     * Inflates menu_main; onPrepareOptionsMenu sets the store item's visibility.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The store item opens the purchase screen, and the call still falls through to super for its
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For getting pro
        if (item.itemId == R.id.itemStore) {
            openProPurchase()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs again after every invalidateOptionsMenu, which is why each path that changes premium
     * status calls it to hide or show the store item.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.itemStore)?.isVisible = !isPremiumUser()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only the first result is checked, since every request here asks for one permission. An empty
     * grantResults, as with an interrupted request, counts as a denial. If a storage denial leaves
     * no rationale due, the user chose not to be asked again, so the flag is saved before
     * onDenied.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissionListener?.onGranted()
                } else {
                    if (permissions.isNotEmpty()) {
                        val permission = permissions[0]
                        val shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        )
                        if (!shouldShowRational) {
                            AppPreferences.getInstance(this)
                                .setPermissionDeniedPermanently(permission, true)
                        }
                    }
                    requestPermissionListener?.onDenied()
                }
            }

            // For INTERNET, no denial flag is saved; only the listener is told.
            REQUEST_CODE_INTERNET -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissionListener?.onGranted()
                } else {
                    requestPermissionListener?.onDenied()
                }
            }
        }
    }

    /**
     * Hides the gift box contents and the pro banner on every resume for premium users, so a
     * purchase made elsewhere is reflected. Any exception is logged and not thrown again.
     */
    override fun onResume() {
        super.onResume()
        if (isPremiumUser()) {
            try {
                giftBoxFloatingView?.removeAllViews()
                binding.flGetPro.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    /**
     * Returns the binding's root DrawerLayout, the same layout the drawer code and handleInsets
     * work on.
     */
    override fun createContentView(): DrawerLayout {
        return binding.root
    }

    /**
     * The request codes send results to the right branch: 2 and 3 are handled in
     * onRequestPermissionsResult for storage and INTERNET, and 4 marks the settings-screen return
     * in onActivityResult.
     */
    companion object {
        private val TAG: String = MainMenuActivity::class.java.name
        private const val REQUEST_CODE_STORAGE: Int = 2
        private const val REQUEST_CODE_INTERNET: Int = 3
        private const val REQUEST_CODE_SETTINGS: Int = 4
    }
}
