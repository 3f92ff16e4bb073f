// Declaration of a Lottie internal type (composition result) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class ParseResult {
    public Object value;
}
