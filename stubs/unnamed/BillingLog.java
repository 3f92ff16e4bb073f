// Declaration of a billing-library internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.content.Intent;

public final class BillingLog {
    public static Result resultFromIntent(Intent intent, String tag) {
        return null;
    }

    public static void warn(String tag, String message) {
    }

    public static class Result {
        public int responseCode;
    }
}
