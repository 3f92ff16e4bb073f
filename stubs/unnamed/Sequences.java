// Declaration of a media3 internal type named by PlayerCore (a media3 internal); the program never runs it.
package unnamed;

public final class Sequences {
    public static SequenceView EMPTY;
}
