// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing Library,
// served only as an AAR): the end of a purchase flow; purchases is null unless it is OK.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
