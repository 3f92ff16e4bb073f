// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class AdsRuntime {
    public static AdsRuntime INSTANCE;
    public Diagnostics diagnostics;

    public static class Diagnostics {
        public RuntimeSettings settings() {
            return null;
        }

        public void reportError(Throwable error, String site) {
        }

        public void reportException(Throwable error, String site) {
        }
    }

    public static class RuntimeSettings {
        public ConsentInfo consentInfo() {
            return null;
        }
    }
}
