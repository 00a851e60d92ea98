package com.solvenor.logomaker.template

import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.base.BaseRewardedActivity
import com.solvenor.logomaker.fragment.TemplateListFragment
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.GSONCategory
import com.solvenor.logomaker.model.template.Template
import com.solvenor.three.logomaker.R

class ListCategoryTemplateActivity : BaseRewardedActivity()  {
    // Gson type token for parsing the list of template categories
    class CategoryListType : TypeToken<List<GSONCategory>>()

    class RewardedTemplateCallback(
        private val activity: ListCategoryTemplateActivity,
        private val template: Template
    ) : BaseRewardedActivity.RewardCallback {
        override fun onRewarded() {
            // The cast throws ClassCastException unless the template given to this callback is a
            // CloudTemplate.
            openCloudTemplate(activity, template as CloudTemplate)
        }

        /**
         * Closing the ad does nothing; the template opens only from onRewarded.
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
    ) : BillingActivityLifeCycle.PurchaseListener {
        override fun onPurchase(
            billingResult: BillingResult,
            purchases: List<Purchase>?
        ) {
            // Ignores the purchases list and billing result, and checks ownership of the sku
            // itself; the callback fires only when that check succeeds.
            if (isProductPurchased(activity, sku)) {
                callback.onSuccess()
            }
        }

        /**
         * Cancellation never reaches the fragment callback, so the caller hears only about
         * success.
         */
        override fun onCancel() {}
    }

    companion object {
        private fun openCloudTemplate(activity: ListCategoryTemplateActivity, template: CloudTemplate){
            TODO()
        }
        private fun isProductPurchased(activity: ListCategoryTemplateActivity, sku: String): Boolean{
            TODO()
        }
    }
}
