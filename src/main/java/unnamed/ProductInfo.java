/*
 * Mutable fields a caller fills; fullPrice is a boxed Long, so it can be null.
 */
package unnamed;

/**
 * The premium offer: its price, the discount it is sold at, the full price before the discount
 * (prices in micros of currency) and the currency code.
 */
public final class ProductInfo {
    public long price;
    public DiscountInfo discount;
    public Long fullPrice;
    public String currency;
}
