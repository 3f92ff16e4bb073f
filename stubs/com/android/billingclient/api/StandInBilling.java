// Stand-in helper for the Play Billing Library (served only as an AAR; this class is the stand-in's
// own, the library has none): the client BillingClient.Builder builds. There is no store here, so
// it answers unpaid: the connection succeeds, no product is offered and nothing is owned; a
// purchase flow, which needs an offered product, ends cancelled by the user (or "already owned" for
// an owned product). Only a test's own calls offer a product (setProductForTest) or make one owned
// (setPurchasedForTest). Every answer arrives later on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInBilling {

    /** Offered products by product id; filled only by tests. */
    private static final Map<String, ProductDetails> OFFERED = new LinkedHashMap<>();
    /** Owned products by product id; filled only by tests. */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    private StandInBilling() {
    }

    /**
     * For tests only: the product is offered from now on at priceMicros (in micros of currency), with
     * the full price before the discount and the discount percent, each null when the offer has none.
     */
    public static void setProductForTest(String productId, long priceMicros, String currency,
                                         Long fullPriceMicros, Integer discountPercent) {
        OFFERED.put(productId, new ProductDetails(productId, new ProductDetails.OneTimePurchaseOfferDetails(
                priceMicros, currency, fullPriceMicros,
                discountPercent == null ? null : new ProductDetails.DiscountDisplayInfo(discountPercent))));
    }

    /** For tests only: nothing is offered any more. */
    public static void clearProductsForTest() {
        OFFERED.clear();
    }

    /** For tests only: the product counts as bought from now on. */
    public static void setPurchasedForTest(String productId) {
        OWNED.put(productId, new Purchase(productId, "stand-in-token-" + productId));
    }

    /** For tests only: nothing is owned any more. */
    public static void clearPurchasesForTest() {
        OWNED.clear();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static final class Client extends BillingClient {

        private final PurchasesUpdatedListener purchasesUpdatedListener;
        private boolean ready;

        Client(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            post(() -> {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK));
            });
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                             ProductDetailsResponseListener listener) {
            // Answers OK even before startConnection has finished or after endConnection; Play
            // Billing answers SERVICE_DISCONNECTED while the client is not ready.
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                ProductDetails offered = OFFERED.get(product.productId);
                if (offered != null) {
                    details.add(offered);
                }
            }
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK),
                    new QueryProductDetailsResult(details)));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) {
                return result(BillingResponseCode.SERVICE_DISCONNECTED);
            }
            // Only the first product is read and the activity is ignored, so no purchase screen is
            // ever shown, unlike Play Billing, which opens the store's purchase screen over the
            // activity.
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            int responseCode = OWNED.containsKey(productId)
                    ? BillingResponseCode.ITEM_ALREADY_OWNED
                    : BillingResponseCode.USER_CANCELED;
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(responseCode), null));
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            // The app asks for its one-time products only, all that a test can make owned.
            List<Purchase> purchases = new ArrayList<>(OWNED.values());
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                        AcknowledgePurchaseResponseListener listener) {
            // Answers OK whether or not the client is ready; Play Billing answers
            // SERVICE_DISCONNECTED when it is not.
            post(() -> {
                for (Purchase purchase : OWNED.values()) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        purchase.acknowledged = true;
                    }
                }
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
            });
        }
    }
}
