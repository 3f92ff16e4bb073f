// Declaration of a media3 internal type (track selection override) named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

import java.util.List;

public final class TrackSelection {
    public final List trackIndices;

    public TrackSelection(Object trackGroup, List trackIndices) {
        this.trackIndices = trackIndices;
    }
}
