/*
 * Receives playback notifications: a start, each state change as an int, and a stop.
 */
package unnamed;

public interface PlaybackListener {
    void onStarted();

    void onStateChanged(int state);

    void onStopped();
}
