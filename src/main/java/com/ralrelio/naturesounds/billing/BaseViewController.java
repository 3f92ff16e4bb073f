/*
 * Connects BillingManager to the activity. The inner listener turns the store's answers into calls
 * on BaseActivity, while isPremiumPurchased reads the stored flag instead of asking the store.
 * Setup completion goes to onBillingManagerSetupFinished, the offer becomes
 * activity.billing.productInfo, and the first premium purchase seen sets the flag and removes the
 * ads.
 */
package com.ralrelio.naturesounds.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ralrelio.naturesounds.BaseActivity;

import java.util.List;

import adfree.AdFreeStatus;
import unnamed.DiscountInfo;
import unnamed.ProductInfo;

/**
 * The screen's side of billing: whether premium is owned (the one stored premium state,
 * AdFreeStatus), the premium product's offer for the screen, and what happens when a premium
 * purchase arrives.
 */
public class BaseViewController {

    private final BaseActivity activity;
    /**
     * One listener exists for the controller's life; getUpdateListener always returns this same
     * object.
     */
    private final UpdateListener updateListener = new UpdateListener();

    public BaseViewController(BaseActivity activity) {
        this.activity = activity;
    }

    public BillingManager.BillingUpdatesListener getUpdateListener() {
        return updateListener;
    }

    public boolean isPremiumPurchased() {
        // Read from preferences on every call, so it reflects setAdFree as soon as that has run.
        return AdFreeStatus.isAdFree(activity);
    }

    private final class UpdateListener implements BillingManager.BillingUpdatesListener {

        @Override
        public void onBillingClientSetupFinished() {
            activity.onBillingManagerSetupFinished();
        }

        /** Prices in micros of the currency; no full price or discount when the offer has none. */
        @Override
        public void onProductDetails(ProductDetails productDetails) {
            ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
            if (offer == null) {
                return;
            }
            ProductInfo info = new ProductInfo();
            // Micros: a price of 2.99 is 2990000, in the currency code stored next to it.
            info.price = offer.getPriceAmountMicros();
            info.currency = offer.getPriceCurrencyCode();
            info.fullPrice = offer.getFullPriceMicros();
            ProductDetails.DiscountDisplayInfo discountDisplayInfo = offer.getDiscountDisplayInfo();
            if (discountDisplayInfo != null) {
                info.discount = new DiscountInfo();
                // Only the percentage is kept; without display info, info.discount is not set
                // here.
                info.discount.percent = discountDisplayInfo.getPercentageDiscount();
            }
            // Replaces any earlier offer; when the product has no one-time offer, the earlier one
            // is kept.
            activity.billing.productInfo = info;
        }

        /** A premium purchase is recorded once and takes the ads away at once. */
        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(BillingManager.getItemName())) {
                    // When the flag is already recorded, later queries returning the same purchase
                    // change nothing and do not refresh the screen again.
                    if (!isPremiumPurchased()) {
                        AdFreeStatus.setAdFree(activity, true);
                        activity.removeAdsAndRefresh();
                    }
                    // Stops at the first premium purchase. An empty list, or one without that
                    // purchase, leaves the stored flag as it is, so nothing here sets it back to
                    // false.
                    return;
                }
            }
        }
    }
}
