// Declaration of a media3 internal type (analytics collector) named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class AnalyticsHub {
    public PlaybackTime currentEventTime() {
        return null;
    }

    public void sendEvent(PlaybackTime eventTime, int eventId, FirstFrameEvent event) {
    }
}
