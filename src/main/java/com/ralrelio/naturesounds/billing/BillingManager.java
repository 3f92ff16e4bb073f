/*
 * Wraps one BillingClient for an activity. The constructor connects and chains the start-up: fetch
 * the premium offer (cached in itemDetails), report setup finished, then query owned purchases.
 * Later requests go through executeServiceRequest, which reconnects first when the service has
 * dropped. Purchases from the purchase flow and from queries both pass through handlePurchases,
 * which filters, acknowledges and forwards them. destroy closes the connection.
 */
package com.ralrelio.naturesounds.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Talks to the store: connects the billing client, asks for the premium product's offer, runs the
 * purchase flow and queries what the user owns. Results go to the BillingUpdatesListener, on the
 * main thread.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * What the billing manager reports. onBillingClientSetupFinished comes once the client is
     * connected and the premium product's offer has been asked for (onProductDetails before it
     * when the store has one).
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onProductDetails(ProductDetails productDetails);

        /** Purchased (not pending) purchases only. */
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private static final String TAG = "BillingManager";
    /** The one-time product that makes the app premium. */
    private static final String ITEM_NAME = "remove_ads";

    private final Activity activity;
    private final BillingUpdatesListener updatesListener;
    private final BillingClient billingClient;
    /**
     * Set only by a successful setup and cleared on disconnect; executeServiceRequest decides by
     * it.
     */
    private boolean serviceConnected;
    private int billingClientResponseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
    /**
     * The premium offer found at start-up, which initiatePurchase reuses to skip a second query;
     * null until found.
     */
    private ProductDetails itemDetails;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        this.activity = activity;
        this.updatesListener = updatesListener;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        // Setup finished is reported even when the offer query found nothing, and always after it,
        // so any onProductDetails call comes first. If the first connection fails, none of this
        // runs.
        startServiceConnection(() -> queryItemDetails(details -> {
            updatesListener.onBillingClientSetupFinished();
            queryPurchases();
        }));
    }

    public static String getItemName() {
        return ITEM_NAME;
    }

    /** The response code of the last connection attempt (SERVICE_DISCONNECTED before the first). */
    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    /** Starts the store's purchase flow for the product; its end comes to onPurchasesUpdated. */
    public void initiatePurchase(String sku, String type) {
        executeServiceRequest(() -> {
            // The cached details serve only the premium product's id; any other sku triggers a
            // fresh query with the given type.
            if (itemDetails != null && itemDetails.getProductId().equals(sku)) {
                launchBillingFlow(itemDetails);
            } else {
                queryProductDetails(sku, type, details -> {
                    // A product the store does not offer opens no flow and reports nothing.
                    if (details != null) {
                        launchBillingFlow(details);
                    }
                });
            }
        });
    }

    /** Asks the store what the user owns; purchases found go to the listener. */
    public void queryPurchases() {
        // Only one-time (INAPP) products are queried, so owned subscriptions are not seen.
        executeServiceRequest(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        handlePurchases(purchases);
                    } else {
                        Log.w(TAG, "queryPurchases: " + billingResult.getDebugMessage());
                    }
                }));
    }

    public void destroy() {
        // endConnection runs only when the client is ready; a client that never connected is left
        // as it is.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // OK with a null list falls through to the last branch and is logged as a warning with
        // code OK.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Bought before (on this or another device): the query brings the purchase back.
            queryPurchases();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "Purchase flow cancelled by the user");
        } else {
            Log.w(TAG, "Purchase flow ended with " + responseCode + ": " + billingResult.getDebugMessage());
        }
    }

    /**
     * Passes purchased products on (pending ones unlock nothing until paid) and acknowledges
     * those not acknowledged yet, as the store requires.
     */
    private void handlePurchases(List<Purchase> purchases) {
        List<Purchase> purchased = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Pending and unspecified purchases are left out of the list passed on and are not
            // acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            purchased.add(purchase);
            if (!purchase.isAcknowledged()) {
                // Acknowledgement runs asynchronously and a failure is only logged; the purchase
                // stays unacknowledged, so the next handlePurchases that receives it tries again.
                billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        billingResult -> {
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                Log.w(TAG, "acknowledgePurchase: " + billingResult.getDebugMessage());
                            }
                        });
            }
        }
        // Called even with an empty list, and without waiting for acknowledgements to finish.
        updatesListener.onPurchasesUpdated(purchased);
    }

    private void launchBillingFlow(ProductDetails details) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .build();
        // OK means the store's screen opened; the purchase result comes later to
        // onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "launchBillingFlow: " + result.getResponseCode() + " " + result.getDebugMessage());
        }
    }

    private interface DetailsCallback {
        /** details is null when the store does not offer the product. */
        void onDetails(ProductDetails details);
    }

    /** Asks for the premium product's offer, keeps it and reports it. */
    private void queryItemDetails(DetailsCallback callback) {
        // Stored before it is reported, so initiatePurchase can use it as soon as the listener
        // hears of it.
        queryProductDetails(ITEM_NAME, BillingClient.ProductType.INAPP, details -> {
            if (details != null) {
                itemDetails = details;
                updatesListener.onProductDetails(details);
            }
            // The callback always runs, with null when nothing was found or the query failed.
            callback.onDetails(details);
        });
    }

    private void queryProductDetails(String productId, String type, DetailsCallback callback) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(type)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, result) -> {
            ProductDetails found = null;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Only details with exactly the requested id count; an empty list leaves found
                // null.
                for (ProductDetails details : result.getProductDetailsList()) {
                    if (details.getProductId().equals(productId)) {
                        found = details;
                    }
                }
            } else {
                Log.w(TAG, "queryProductDetails: " + billingResult.getDebugMessage());
            }
            callback.onDetails(found);
        });
    }

    /** Runs the request now when connected, else after connecting again. */
    private void executeServiceRequest(Runnable request) {
        if (serviceConnected) {
            request.run();
        } else {
            // After reconnecting, the request runs only if setup returns OK; otherwise it is
            // dropped after the warning.
            startServiceConnection(request);
        }
    }

    private void startServiceConnection(Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Every attempt overwrites the code, so getBillingClientResponseCode gives the
                // latest one, failed or not.
                billingClientResponseCode = billingResult.getResponseCode();
                if (billingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    serviceConnected = true;
                    onConnected.run();
                } else {
                    Log.w(TAG, "Billing setup failed: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing reconnects here; the next executeServiceRequest does.
                serviceConnected = false;
            }
        });
    }
}
