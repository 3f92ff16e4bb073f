// Stand-in for com.android.billingclient.api.ProductDetails (Play Billing Library, served only as
// an AAR): a one-time product and its offer as StandInBilling reports it.
package com.android.billingclient.api;

public final class ProductDetails {

    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        this.productId = productId;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final Long fullPriceMicros;
        private final DiscountDisplayInfo discountDisplayInfo;

        /**
         * Play Billing's offer also gives a formatted price string through getFormattedPrice; here
         * only micros and currency code exist.
         */
        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode, Long fullPriceMicros,
                                    DiscountDisplayInfo discountDisplayInfo) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.fullPriceMicros = fullPriceMicros;
            this.discountDisplayInfo = discountDisplayInfo;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        /** The price before the discount; null when the offer has none. */
        public Long getFullPriceMicros() {
            return fullPriceMicros;
        }

        /** null when the offer has no discount. */
        public DiscountDisplayInfo getDiscountDisplayInfo() {
            return discountDisplayInfo;
        }
    }

    public static final class DiscountDisplayInfo {
        private final Integer percentageDiscount;

        DiscountDisplayInfo(Integer percentageDiscount) {
            this.percentageDiscount = percentageDiscount;
        }

        public Integer getPercentageDiscount() {
            return percentageDiscount;
        }
    }
}
