// Stand-in for com.android.billingclient.api.QueryProductDetailsParams (Play Billing Library,
// served only as an AAR): the products whose details are asked for, by id (StandInBilling looks
// them up by id alone, so their type is not kept).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {

    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> productList;

        private Builder() {
        }

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        /**
         * Nothing is checked here; Play Billing's build() rejects an empty list or mixed product
         * types.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            /**
             * Play Billing's build() throws when the id or type is unset; here neither is checked.
             */
            public Product build() {
                return new Product(productId);
            }
        }
    }
}
