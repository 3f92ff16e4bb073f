// Declaration of a media3 UI class (androidx.media3.ui, served only as an AAR) named by ClickDispatcher's library kinds; the program never runs it.
package androidx.media3.ui;

import android.view.View;
import java.util.HashMap;
import java.util.List;

public class TrackSelectionView {
    public List trackGroups;
    public HashMap overrides;
    public boolean allowMultipleOverrides;
    public boolean isDisabled;
    public View disableView;
    public View defaultView;

    /**
     * Empty here; media3 updates the track views' checked states.
     */
    public void updateViewStates() {
    }

    public static class TrackInfo {
        public int trackIndex;
    }
}
