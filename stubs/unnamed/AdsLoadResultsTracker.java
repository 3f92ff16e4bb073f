// Declaration of a media3 ads-loader internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class AdsLoadResultsTracker {
    public TrackedOperation pendingOperation;
    public Object playerSource;

    public void completeOperation(TrackedOperation operation, boolean success, long surfaceId) {
    }
}
