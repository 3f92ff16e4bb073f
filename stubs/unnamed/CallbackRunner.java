// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class CallbackRunner implements Runnable {
    public CallbackRunner(int kind, Object future, LoggingCallback callback) {
    }

    @Override
    public void run() {
    }
}
