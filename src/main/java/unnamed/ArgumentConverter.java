/*
 * Contract that builds an argument array from a source object and two parameter lists.
 */
package unnamed;

import java.util.ArrayList;

public interface ArgumentConverter {
    Object[] convertArguments(Object source, ArrayList addedParams, ArrayList overriddenParams);
}
