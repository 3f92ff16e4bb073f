// Declaration of a library-internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class MapperSwitch {
    public MapperSwitch(int kind) {
    }
}
