/*
 * Adds no members of its own to LifecycleListener.
 */
package unnamed;

public interface ForegroundCallbacks extends LifecycleListener {
}
