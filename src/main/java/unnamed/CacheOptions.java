/*
 * Marker interface that adds no members to MessageView.
 */
package unnamed;

public interface CacheOptions extends MessageView {
}
