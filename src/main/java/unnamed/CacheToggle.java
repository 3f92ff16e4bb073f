/*
 * Mutable holder pairing an enabled flag with a cache policy, without checks.
 */
package unnamed;

public final class CacheToggle {

    public boolean enabled;
    public CachePolicy policy;
}
