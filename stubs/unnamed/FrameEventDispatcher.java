// Declaration of a media3 internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class FrameEventDispatcher {
    public PlayerListener listener;

    public static class PlayerListener {
        public PlayerCore player;
    }
}
