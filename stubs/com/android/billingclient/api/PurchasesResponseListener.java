// Stand-in for com.android.billingclient.api.PurchasesResponseListener (Play Billing Library,
// served only as an AAR).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
