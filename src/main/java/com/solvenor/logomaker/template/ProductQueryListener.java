package com.solvenor.logomaker.template;

import com.android.billingclient.api.ProductDetails;

/** The outcome of a product query. */
interface ProductQueryListener {
    void onSuccess(ProductDetails productDetails);

    void onError();
}
