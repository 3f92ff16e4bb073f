// Declaration of an ads-SDK internal type (future callback) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface FutureListener {
    void onResult(Object result);

    void onError(Throwable error);
}
