// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class AdState {
    public boolean ready;
}
