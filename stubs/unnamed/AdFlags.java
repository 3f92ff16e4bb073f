// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class AdFlags {
    public static Object LOWERCASE_FORMAT;
    public static Object COPY_REQUEST_EXTRAS;
    public static Object REPORT_CONSENT_STATE;
    public static Object USE_CACHED_ADAPTERS;
    public static Object LOG_FLAG_PERSIST;
    public static Object REPORT_OMID_ERRORS;
}
