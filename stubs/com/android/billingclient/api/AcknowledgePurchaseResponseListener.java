// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing
// Library, served only as an AAR).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
