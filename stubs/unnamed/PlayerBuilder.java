// Declaration of a media3 internal type named by PlayerCore (a media3 internal); the program never runs it.
package unnamed;

import android.content.Context;

public class PlayerBuilder {
    public Context context;
    public EventDispatcher eventDispatcher;
    public boolean isEnabled;
    public ContextKey loadControl;
    public long releaseTimeout;
    public BandwidthMeter bandwidthMeter;
    public Object loadSource;
}
