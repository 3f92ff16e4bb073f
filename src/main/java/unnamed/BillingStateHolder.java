/*
 * Mutable holder shared by screens; fields are written directly and read directly or through
 * getProductInfo, with no synchronisation.
 */
package unnamed;

/**
 * The screens' view of billing: whether premium is owned, and the premium product's offer once the
 * store has reported it (null before that).
 */
public final class BillingStateHolder {
    public boolean premium;
    public ProductInfo productInfo;

    public ProductInfo getProductInfo() {
        return productInfo;
    }
}
