// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (Play Billing Library,
// served only as an AAR).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
