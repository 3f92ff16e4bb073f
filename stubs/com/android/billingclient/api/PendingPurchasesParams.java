// Stand-in for com.android.billingclient.api.PendingPurchasesParams (Play Billing Library, served
// only as an AAR): which pending purchases the app accepts; the stand-in makes none.
package com.android.billingclient.api;

public final class PendingPurchasesParams {

    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
