// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds and ConfigHolder's; the program never runs it.
package unnamed;

public class LoadedAd {
}
