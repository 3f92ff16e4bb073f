// Declaration of a logging-library internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class SourceLocation {
}
