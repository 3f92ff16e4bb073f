/*
 * Value object pairing a context with an optional supplier. Equality, hashing and the text form
 * are all built from both fields.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
   public final Context context;
   public final ValueSupplier hermeticFileOverrides;

   public FlagsContext(Context context, ValueSupplier hermeticFileOverrides) {
      this.context = context;
      this.hermeticFileOverrides = hermeticFileOverrides;
   }

   @Override
   public final boolean equals(Object o) {
      if (o != this) {
         if (o instanceof FlagsContext) {
            FlagsContext other = (FlagsContext) o;
            if (context.equals(other.context)) {
               ValueSupplier otherOverrides = other.hermeticFileOverrides;
               ValueSupplier overrides = this.hermeticFileOverrides;
               // The supplier may be null on either side, and two null suppliers count as equal.
               if (overrides == null ? otherOverrides == null : overrides.equals(otherOverrides)) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // The context hash is XORed with 1000003 and multiplied by 1000003, which may wrap, and then
      // XORed with the supplier's hash, or 0 for a null supplier.
      int hash = context.hashCode() ^ 1000003;
      ValueSupplier overrides = this.hermeticFileOverrides;
      return (overrides == null ? 0 : overrides.hashCode()) ^ hash * 1000003;
   }

   @Override
   public final String toString() {
      String contextString = context.toString();
      int length = contextString.length();
      String overridesString = String.valueOf(hermeticFileOverrides);
      // 45 is the total length of the two literal pieces, and the extra 1 covers the closing
      // brace, so the builder never has to grow.
      int capacity = length + 45 + overridesString.length();
      StringBuilder builder = new StringBuilder(capacity + 1);
      CommonUtils.appendAll(builder, "FlagsContext{context=", contextString, ", hermeticFileOverrides=", overridesString);
      return builder.append("}").toString();
   }
}
