// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Play Billing Library, served
// only as an AAR): the app queries its one-time products only, so StandInBilling needs no product
// type from it.
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The type is ignored; Play Billing's build() throws when it is unset.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
