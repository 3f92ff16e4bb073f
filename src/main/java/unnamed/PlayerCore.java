/*
 * Builds a player's core state from a PlayerBuilder: the context, event dispatcher, load control,
 * bandwidth meter, and a SessionManager made from the builder's load source, bandwidth meter and
 * load control. The constructor only wires these objects and sets the starting values. listeners
 * is a CopyOnWriteArraySet so it can be iterated while listeners are added or removed.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerCore {

    public final Context context;
    public final CopyOnWriteArraySet listeners;
    public final boolean isEnabled;
    public final EventDispatcher eventDispatcher;

    public final SparseArray trackSlots;

    public final ContextKey loadControl;
    public final long mediaClockSyncInterval;
    public final BandwidthMeter bandwidthMeter;
    public final SessionManager sessionManager;

    public LazyClockProxy mediaClock;
    public int pendingCount;
    public Pair pendingPair;

    public int currentIndex;
    public long lastUpdateTime;
    public RendererList trackSelector;
    public int state;
    public AnalyticsHub analytics;
    public Object videoOutput;
    public ListenerQueue listenerQueue;

    public PlayerCore(PlayerBuilder builder) {
        this.context = builder.context;
        this.mediaClock = new LazyClockProxy(5, false);
        EventDispatcher eventDispatcher = builder.eventDispatcher;
        // getClass() throws for a null dispatcher, so a builder without one fails here.
        eventDispatcher.getClass();
        this.eventDispatcher = eventDispatcher;
        this.trackSlots = new SparseArray();
        SequenceView emptySequence = Sequences.EMPTY;
        RegistrySnapshot emptySnapshot = RegistrySnapshot.EMPTY;
        this.isEnabled = builder.isEnabled;

        this.loadControl = builder.loadControl;
        // Stored negated, so a releaseTimeout of 500 gives -500.
        this.mediaClockSyncInterval = -builder.releaseTimeout;

        this.bandwidthMeter = builder.bandwidthMeter;
        this.sessionManager = new SessionManager(builder.loadSource, this.bandwidthMeter, this.loadControl);

        this.listeners = new CopyOnWriteArraySet<>();

        TimeSource timeSource = new TimeSource();

        new ClockAdapter(timeSource);

        this.lastUpdateTime = -9223372036854775807L;
        // -1 lies outside every valid index, and state starts at 0.
        this.currentIndex = -1;
        this.state = 0;
    }
}
