// Declaration of a media3 internal type (analytics event time) named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class PlaybackTime {
}
