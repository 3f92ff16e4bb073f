/*
 * Supplies a shared singleton whose hash and equality use no instance state. hashCode hashes a
 * fixed array of four false flags and five nulls. equals accepts any other DefaultSettings,
 * provided the null comparisons below succeed.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultSettings implements Equatable {

    public static final DefaultSettings INSTANCE = new DefaultSettings();

    @Override
    public final int hashCode() {
        // The array is identical on every call, so all instances hash alike, which is consistent
        // with equals.
        return Arrays.hashCode(
            new Object[]{
                    Boolean.FALSE,
                    Boolean.FALSE,
                    null,
                    Boolean.FALSE,
                    Boolean.FALSE,
                    null,
                    null,
                    null,
                    null
            }
        );
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSettings)) {
            return false;
        }
        // Each check compares null with null, so the result depends only on what
        // ObjectsUtil.isEqual returns for two nulls.
        if (!ObjectsUtil.isEqual(null, null))
            return false;
        if (!ObjectsUtil.isEqual(null, null))
            return false;
        if (!ObjectsUtil.isEqual(null, null))
            return false;
        if (!ObjectsUtil.isEqual(null, null))
            return false;
        if (!ObjectsUtil.isEqual(null, null))
            return false;
        return true;
    }
}
