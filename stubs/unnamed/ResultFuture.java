// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class ResultFuture {
    public void complete(Object value) {
    }

    public boolean cancel(boolean mayInterrupt) {
        return false;
    }
}
