// Declaration of a WebView-support internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.util.concurrent.Callable;
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

public final class PeerFactory implements Callable<Object> {
    public PeerFactory(int kind, IsomorphicObjectBoundaryInterface boundary) {
    }

    @Override
    public Object call() {
        return null;
    }
}
