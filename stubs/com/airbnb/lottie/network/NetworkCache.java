// Declaration of Lottie's NetworkCache named by ConfigHolder's library kinds; the program never runs it.
package com.airbnb.lottie.network;

import java.io.File;
import java.io.InputStream;

public class NetworkCache {
    /**
     * Each method returns null here; Lottie's give names and files.
     */
    public static String filenameForUrl(String url, FileExtension extension, boolean isTemp) {
        return null;
    }

    public File writeTempCacheFile(String url, InputStream stream, FileExtension extension) {
        return null;
    }

    public File parentDir() {
        return null;
    }
}
