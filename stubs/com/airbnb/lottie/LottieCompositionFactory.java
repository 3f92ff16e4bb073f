// Declaration of Lottie's LottieCompositionFactory named by ConfigHolder's library kinds; the program never runs it.
package com.airbnb.lottie;

import android.content.Context;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class LottieCompositionFactory {
    /**
     * Both methods return null here, unlike Lottie's LottieResult.
     */
    public static LottieResult fromZipStreamSync(Context context, ZipInputStream inputStream, String cacheKey) {
        return null;
    }

    public static LottieResult fromJsonInputStreamSync(InputStream stream, String cacheKey) {
        return null;
    }
}
