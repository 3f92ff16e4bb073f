/*
 * Holds an enabled flag and a count; clone copies both through Object.clone, and the catch only
 * wraps an exception that Cloneable rules out.
 */
package unnamed;

public final class CloneableState implements Cloneable {
    public boolean enabled;
    public int count;

    @Override
    public final CloneableState clone() {
        try {
            return (CloneableState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }
}
