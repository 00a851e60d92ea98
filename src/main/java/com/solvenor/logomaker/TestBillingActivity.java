/*
 * Manual check of the billing base class, using one hard-coded one-time product. When billing
 * setup succeeds, it queries that product's details off the main thread and keeps the result in a
 * field. The purchase button launches the purchase flow only once that field is set, and the reset
 * button ends the billing connection. Outcomes are reported with short toasts.
 */
package com.solvenor.logomaker;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.binding.TestBillingBinding;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TestBillingActivity extends MyBaseBillingActivity {
    private static final String TAG = "com.solvenor.logomaker.TestBillingActivity";

    private TestBillingBinding binding;
    private ProductDetails productDetails;
    /**
     * Queried with the inapp product type, which covers one-time products.
     */
    private String productId = "product_3d_music";

    @NonNull
    @Override
    protected View createContentView() {
        // setupClickListeners dereferences binding, so super.onCreate must already have set it
        // before that call.
        binding = TestBillingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupClickListeners();
    }
    @Override
    public void onBillingSetupSuccess() {
        Toast.makeText(this, "setup success",  Toast.LENGTH_SHORT).show();


        // subscribeOn moves the query to the io scheduler and observeOn brings the result back to
        // the main thread, where the click handler also reads productDetails. The Disposable is
        // added to the base class's composite.
        queryProductDetails(productId, "inapp")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ProductDetails>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull ProductDetails productDetails) {
                        TestBillingActivity.this.productDetails = productDetails;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });


    }
    @Override
    public void onBillingSetupFailed(int code, String message) {
        super.onBillingSetupFailed(code, message);
        Toast.makeText(this, "setup fail",  Toast.LENGTH_SHORT).show();
    }

    private void setupClickListeners() {
        // Buy goes through purchaseProduct's null guard; reset ends the billing connection.
        binding.purchaseButton.setOnClickListener(this::onBuyClick);
        binding.resetButton.setOnClickListener(this::onDisconnectClick);
    }

    private void onBuyClick(View view) {
        purchaseProduct();

    }

    private void onDisconnectClick(View view) {
        endConnection();
    }

    /**
     * The buy button does nothing until the query has delivered productDetails.
     */
    private void purchaseProduct() {
        if (productDetails == null) return;
        // The toast appears on any update, without reading billingResult or purchases.
        launchPurchaseFlow(productDetails, new BillingActivityLifeCycle.PurchaseCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> purchases) {
                Toast.makeText(TestBillingActivity.this, "onPurchaseComplete",  Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void endConnection() {
        endBillingConnection();
    }

}
