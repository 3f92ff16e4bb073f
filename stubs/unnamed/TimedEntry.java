// Declaration of a library-internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class TimedEntry {
    public long[] timestamps;
}
