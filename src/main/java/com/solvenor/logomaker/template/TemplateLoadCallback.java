/*
 * Links a product query to a purchase: an error shows an error toast on the UI thread, while
 * product details that are found start the purchase through the activity, with a
 * PremiumCheckCallback reporting success to the list once the product is unlocked.
 */
package com.solvenor.logomaker.template;

import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.solvenor.logomaker.fragment.TemplateListFragment;
import com.solvenor.three.logomaker.R;

class TemplateLoadCallback implements ProductQueryListener {
    final TemplateActivity activity;
    final String productId;
    final TemplateListFragment.PurchaseCallback callback;
    TemplateLoadCallback(TemplateActivity activity, String productId, TemplateListFragment.PurchaseCallback callback) {
        this.activity = activity;
        this.productId = productId;
        this.callback = callback;
    }

    private void showErrorToast() {
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        activity.runOnUiThread(this::showErrorToast);
    }

    @Override
    public void onSuccess(ProductDetails purchase) {
        activity.launchPurchase(purchase, new PremiumCheckCallback(this));
    }
}
