/*
 * Thin subclass that passes its set straight to the base constructor.
 */
package unnamed;

import java.util.Set;

public final class FlagSetWrapper extends SerializedBase {
   public FlagSetWrapper(Set source) {
      super(source);
   }
}
