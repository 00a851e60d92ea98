/*
 * Shows one category's templates and keeps them locked until a purchase or premium status unlocks
 * them. onCreate reads the category and lock flag from the intent and passes both to a
 * TemplateListFragment. That fragment calls back through the TemplateListener methods here to load
 * templates, fetch a price, buy the product and open a template. Asset categories come from
 * TemplateTreeRepository, and cloud categories from a JSON tree on disk. Cloud templates open
 * through openCloudTemplate, which uses a cached copy or else downloads and unzips one.
 */
package com.solvenor.logomaker.template

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.ActivityListCategoryTemplateBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.base.BaseRewardedActivity
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.fragment.TemplateListFragment
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.CloudTemplateCategory
import com.solvenor.logomaker.model.template.GSONCategory
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.utils.AssetTemplateLoader
import com.solvenor.logomaker.utils.CloudTemplateFiles
import com.solvenor.logomaker.utils.TemplateTreeRepository
import com.solvenor.logomaker.utils.TemplateUnzipper
import com.solvenor.logomaker.widget.LoadingDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileReader
import com.solvenor.three.logomaker.R

/**
 * One category's templates in a grid (TemplateListFragment). A locked category shows its price and
 * a buy button; templates open only once it is unlocked.
 */
class ListCategoryTemplateActivity : BaseRewardedActivity(), TemplateListFragment.TemplateListener {
    private lateinit var binding: ActivityListCategoryTemplateBinding
    private lateinit var category: TemplateCategory
    /**
     * Lock state from the "lock" extra, false when absent. openTemplate checks it on every open,
     * not only at creation.
     */
    private var locked = false

    override fun createContentView(): View {
        binding = ActivityListCategoryTemplateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = intent.getSerializableExtra("template_category") as TemplateCategory
        locked = intent.getBooleanExtra("lock", false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvCategory.transitionName = "category_name"
        binding.tvCategory.text = category.title
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so adding it again would stack a second fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, TemplateListFragment.newInstance(category, locked))
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * If queryProductDetails returns null, the safe calls skip everything and the callback is
     * never called. Errors are only printed.
     */
    override fun fetchPrice(productId: String, callback: TemplateListFragment.PriceCallback) {
        queryProductDetails(productId, "inapp")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ callback.onPriceLoaded(getFormattedPrice(it)) }, { it.printStackTrace() })
            ?.let { compositeDisposable.add(it) }
    }

    /**
     * Looks up the product, then launches the purchase flow. PurchaseCheckCallback tells the
     * fragment of success only once ownership is confirmed. A failed lookup shows a toast.
     */
    override fun purchaseProduct(productId: String, callback: TemplateListFragment.PurchaseCallback) {
        queryProductDetails(productId, "inapp")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ launchPurchase(it, PurchaseCheckCallback(this, productId, callback)) },
                { Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show() })
            ?.let { compositeDisposable.add(it) }
    }

    /** Opens a template of an unlocked category (unlocked by the extra, or by owning its product). */
    override fun openTemplate(category: TemplateCategory, template: Template) {
        val productId = category.productId
        // When locked, a category without a productId never opens, because the null check returns
        // before premium status is checked. For example, locked=true and productId=null returns at
        // once. When not locked, every template opens.
        if (locked && (productId == null || !isProductPurchased(this, productId))) {
            return
        }
        // The when has no else branch, so a Template of any other type does nothing.
        when (template) {
            is AssetTemplate -> startActivity(LogoDesignActivity.newIntent(this, category.title, template.assetPath, category.isFreeCategory()))
            is CloudTemplate -> openCloudTemplate(this, template)
        }
    }

    override fun observeTemplates(category: TemplateCategory, callback: TemplateListFragment.TemplateListCallback) {
        // Non-cloud categories are answered at once from the repository.
        if (category !is CloudTemplateCategory) {
            callback.onTemplatesLoaded(TemplateTreeRepository.getInstance(this).getTemplates(category))
            return
        }
        val templates = ArrayList<Template>()
        val tree = File(AssetTemplateLoader.getInstance(this).rootDir, "cloud_template_tree.json")
        // If the tree file is absent, the callback still runs, with an empty list.
        if (tree.isFile) {
            val categories: List<GSONCategory>? = FileReader(tree).use { Gson().fromJson(it, CategoryListType().type) }
            // Matches by title, so every entry with the same title adds its templates and
            // duplicate titles merge into one list.
            categories?.filter { it.title == category.title }?.forEach { entry ->
                entry.templates?.forEach { templates.add(CloudTemplate(category, it)) }
            }
        }
        callback.onTemplatesLoaded(templates)
    }

    // Gson type token for parsing the list of template categories
    class CategoryListType : TypeToken<List<GSONCategory>>()

    /**
     * Reward hook for a watched ad. The template must be a CloudTemplate, because onRewarded casts
     * it before opening.
     */
    class RewardedTemplateCallback(
        private val activity: ListCategoryTemplateActivity,
        private val template: Template
    ) : BaseRewardedActivity.RewardCallback {
        override fun onRewarded() {
            openCloudTemplate(activity, template as CloudTemplate)
        }

        /**
         * Closing the ad without a reward does nothing.
         */
        override fun onAdClosed() {}
        override fun onAdFailed() {
            AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show()
        }
    }

    class PurchaseCheckCallback(
        private val activity: ListCategoryTemplateActivity,
        private val sku: String,
        private val callback: TemplateListFragment.PurchaseCallback
    ) : BillingActivityLifeCycle.PurchaseCallback {
        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            // Ignores the billing result and the purchases list and re-checks ownership through
            // isProductPurchased. Premium users therefore also get onSuccess, and nothing is
            // reported when the check fails.
            if (isProductPurchased(activity, sku)) {
                callback.onSuccess()
            }
        }

        override fun onFailed() {}
    }

    companion object {
        /** Opens the downloaded copy, or downloads the zip, unzips it next to it and opens that. */
        private fun openCloudTemplate(activity: ListCategoryTemplateActivity, template: CloudTemplate){
            val title = template.category.title
            // A cached file skips both the network check and the download.
            val cached = CloudTemplateFiles.getCachedFile(activity, template)
            if (cached != null) {
                activity.startActivity(LogoDesignActivity.newIntent(activity, title, cached.absolutePath, false))
                return
            }
            if (!activity.isNetworkAvailable()) {
                AlertDialog.Builder(activity).setMessage(R.string.cannot_connect_to_server).setPositiveButton(R.string.ok, null).show()
                return
            }
            val loader = AssetTemplateLoader.getInstance(activity)
            // Files go under rootDir/template/<title>. For example, title Sports with zipName
            // a.zip downloads logo-3d-template/templates/Sports/a.zip from Firebase Storage into
            // rootDir/template/Sports/a.zip.
            val folder = loader.getOrCreateDir(loader.rootDir, "template/$title")
            val zip = File(folder, template.zipName)
            val dialog = LoadingDialogBuilder(activity).setMessage(R.string.downloading).create().also { it.show() }
            FirebaseStorage.getInstance().reference
                .child("logo-3d-template/templates/$title/${template.zipName}")
                .getFile(zip)
                .addOnSuccessListener {
                    dialog.dismiss()
                    // Unzips into a folder named after template.name, for example .../Sports/a/,
                    // then deletes the zip so only the extracted folder stays. That folder is the
                    // path LogoDesignActivity opens.
                    TemplateUnzipper(zip.path, "${folder.path}/${template.name}/").unzip()
                    loader.deleteFile(zip)
                    activity.startActivity(LogoDesignActivity.newIntent(activity, title, "${folder.path}/${template.name}", false))
                }
                .addOnFailureListener {
                    // Both listeners dismiss the dialog first, so the loading dialog does not stay
                    // up after success or failure.
                    dialog.dismiss()
                    Toast.makeText(activity, R.string.open_template_failed, Toast.LENGTH_SHORT).show()
                }
        }
        /**
         * Premium status unlocks every product. Otherwise BillingManager decides for each sku.
         */
        private fun isProductPurchased(activity: ListCategoryTemplateActivity, sku: String): Boolean{
            return activity.isPremiumUser() || BillingManager.getInstance().isPurchased(sku)
        }
    }
}
