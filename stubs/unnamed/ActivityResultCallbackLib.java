// Declaration of a billing-library internal type (the activity-result callback of ProxyBillingActivityV2) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface ActivityResultCallbackLib {
    void handleActivityResult(Object result);
}
