/*
 * Passes the given kl2 default instance to el2's constructor and declares nothing else.
 */
package unnamed;

public final class SettingsBuilder extends el2 {
    public SettingsBuilder(kl2 defaultInstance) {
        super(defaultInstance);
    }
}
