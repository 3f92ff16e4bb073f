// Declaration of a media3 UI internal type named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

public class TrackTag {
    public int trackIndex;
}
