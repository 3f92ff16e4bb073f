/*
 * One listener class serves both buttons: kind 0 expands the panel, and every other kind collapses
 * it.
 */
package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The buttons in the mixer panel's header: kind 0 btnBack (shown while the panel is collapsed)
 * opens the panel, kind 1 btnCheck (shown while it is open) closes it.
 */
public final class PanelButtonListener implements View.OnClickListener {
    public final SlidingUpPanelLayout panel;
    public final int kind;

    public PanelButtonListener(SlidingUpPanelLayout panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (this.kind == 0) {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
