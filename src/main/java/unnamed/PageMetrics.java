/*
 * Mutable holder of a float scale and integer width and height.
 */
package unnamed;

public final class PageMetrics {

    public float scale;
    public int width;
    public int height;
}
