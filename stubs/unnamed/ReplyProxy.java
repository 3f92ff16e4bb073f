// Declaration of a WebView-support internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class ReplyProxy {
}
