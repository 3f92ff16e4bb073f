// Declaration of a Glide internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class PassThroughLoader {
    public static PassThroughLoader INSTANCE;
}
