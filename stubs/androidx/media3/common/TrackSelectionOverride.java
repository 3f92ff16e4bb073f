// Declaration of media3's TrackSelectionOverride (androidx.media3.common, served only as an AAR) named by ClickDispatcher's library kinds; the program never runs it.
package androidx.media3.common;

import java.util.List;

public final class TrackSelectionOverride {
    public final List trackIndices;

    /**
     * Group discarded; media3 keeps it and range-checks indices.
     */
    public TrackSelectionOverride(Object mediaTrackGroup, List trackIndices) {
        this.trackIndices = trackIndices;
    }
}
