// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class GatheredFuture extends AbstractFuture {
    public GatherTask task;

    public GatheredFuture(FrozenList futures, boolean flag, boolean flag2) {
    }

    public void start() {
    }
}
