// Stand-in for Play Billing's BillingClient: connects at once, describes products from the catalogue file named by the system property "logomaker.billing.catalogue" (default stubs/billing-catalogue.json), owns nothing unless a test records a purchase, and ends every purchase flow with USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingClient {
    /** Purchases recorded by tests, by product id. */
    private static final Map<String, Purchase> recordedPurchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while Play Billing uses it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the store then reports this product as bought. */
    public static void recordPurchaseForTest(String productId) {
        recordedPurchases.put(productId, new Purchase(productId));
    }

    /**
     * Always succeeds, and calls back before returning. Play Billing binds to the Play service and
     * reports setup later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /** Products of the catalogue with the asked id and type; unknown ids are left out. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>());
            return;
        }
        // Answers synchronously from the JSON catalogue file instead of Play. A missing or
        // malformed file gives ERROR with the exception message.
        List<ProductDetails> found = new ArrayList<>();
        try {
            JSONObject catalogue = catalogue();
            for (QueryProductDetailsParams.Product product : params.productList) {
                JSONObject entry = find(catalogue, product.productId);
                if (entry != null && entry.getString("type").equals(product.productType)) {
                    found.add(toDetails(entry, catalogue.getString("currency")));
                }
            }
        } catch (Exception e) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.ERROR, String.valueOf(e.getMessage())), new ArrayList<>());
            return;
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>());
            return;
        }
        // Lists only purchases recorded through recordPurchaseForTest, not the account's real
        // purchases.
        List<Purchase> owned = new ArrayList<>();
        try {
            JSONObject catalogue = catalogue();
            for (Purchase purchase : recordedPurchases.values()) {
                JSONObject entry = find(catalogue, purchase.getProducts().get(0));
                if (entry != null && entry.getString("type").equals(params.productType)) {
                    owned.add(purchase);
                }
            }
        } catch (Exception e) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.ERROR, String.valueOf(e.getMessage())), new ArrayList<>());
            return;
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
    }

    /** The flow opens and the user leaves it: the listener later receives USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        // No purchase screen is shown and both arguments are ignored. The callback posted here
        // passes a null purchase list.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static JSONObject catalogue() throws Exception {
        String path = System.getProperty("logomaker.billing.catalogue", "stubs/billing-catalogue.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private static JSONObject find(JSONObject catalogue, String productId) throws Exception {
        JSONArray products = catalogue.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("id").equals(productId)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    /** A subscription gets one offer: an optional free-trial phase, then the recurring price. */
    private static ProductDetails toDetails(JSONObject entry, String currency) throws Exception {
        String id = entry.getString("id");
        String type = entry.getString("type");
        long price = entry.getLong("price");
        if (type.equals(ProductType.INAPP)) {
            return new ProductDetails(id, type,
                    new ProductDetails.OneTimePurchaseOfferDetails(phase(price, currency, null).getFormattedPrice()), null);
        }
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        String trial = entry.optString("trial", "");
        if (!trial.isEmpty()) {
            phases.add(phase(0, currency, trial));
        }
        phases.add(phase(price, currency, entry.getString("period")));
        ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                "offer-" + id, new ProductDetails.PricingPhases(phases));
        return new ProductDetails(id, type, null, Collections.singletonList(offer));
    }

    private static ProductDetails.PricingPhase phase(long micros, String currency, String period) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currency));
        String formatted = micros == 0 ? "Free" : format.format(micros / 1_000_000.0);
        return new ProductDetails.PricingPhase(formatted, micros, period);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }
}
