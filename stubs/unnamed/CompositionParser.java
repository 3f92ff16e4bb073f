// Declaration of a Lottie internal type (composition factory) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.content.Context;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class CompositionParser {
    public static ParseResult fromZip(Context context, ZipInputStream input, String cacheKey) {
        return null;
    }

    public static ParseResult fromJson(InputStream input, String cacheKey) {
        return null;
    }
}
