// Declaration of a WebView-support internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class PortWrapper {
    public WebMessagePortBoundaryInterface port;

    public PortWrapper(int kind, boolean flag) {
    }
}
