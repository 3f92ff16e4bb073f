// Declaration of a library-internal container type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class SlotTable {
    public SlotTable(int capacity) {
    }
}
