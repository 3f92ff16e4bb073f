// Declaration of a WebView-support internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class WebFeatures {
    public static WebFeatures ARRAY_BUFFER;

    public boolean isSupported() {
        return false;
    }
}
