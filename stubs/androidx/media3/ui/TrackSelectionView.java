// Declaration of a media3 UI class (androidx.media3.ui, served only as an AAR) named by ClickDispatcher's library kinds; the program never runs it.
package androidx.media3.ui;

import android.view.View;
import java.util.HashMap;
import java.util.List;

public class TrackSelectionView {
    public List A;
    public HashMap B;
    public boolean D;
    public boolean G;
    public View x;
    public View y;

    public void a() {
    }
}
