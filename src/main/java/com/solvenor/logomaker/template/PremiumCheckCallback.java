/*
 * Purchase callback that ignores failures and, when billing reports updated purchases, reports
 * success to the stored list callback only if the activity now sees the product or premium as
 * unlocked.
 */
package com.solvenor.logomaker.template;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;

import java.util.List;

class PremiumCheckCallback implements BillingActivityLifeCycle.PurchaseCallback {
    final TemplateLoadCallback loadCallback;
    PremiumCheckCallback(TemplateLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> purchases) {
        if (TemplateActivity.checkProductUnlocked(loadCallback.activity, loadCallback.productId)) {
            loadCallback.callback.onSuccess();
        }
    }
}
