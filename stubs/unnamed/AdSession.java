// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class AdSession {
    public ResultFuture pendingResult;

    public void setLoadedAd(LoadedAd ad) {
    }
}
