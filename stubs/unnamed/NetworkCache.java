// Declaration of a Lottie internal type (network cache) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import java.io.File;
import java.io.InputStream;

public class NetworkCache {
    public static String fileNameFor(String url, FileFormat format, boolean isTemp) {
        return null;
    }

    public File writeTempFile(String url, InputStream input, FileFormat format) {
        return null;
    }

    public File cacheDir() {
        return null;
    }
}
