// Declaration of a media3 internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public final class FirstFrameEvent {
    public FirstFrameEvent(PlaybackTime eventTime, Object output, long renderTimeMs) {
    }
}
