// Declaration of a panorama-analytics internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class PanoData {
}
