/*
 * Plain holder of one nullable Integer, with no logic of its own.
 */
package unnamed;

/**
 * The discount of an offer, in percent (null when there is none).
 */
public final class DiscountInfo {
    public Integer percent;
}
