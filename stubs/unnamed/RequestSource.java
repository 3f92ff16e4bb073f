// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class RequestSource {
}
