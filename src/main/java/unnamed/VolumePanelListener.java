/*
 * Reacts only when the sliding panel settles on collapsed or expanded. Other states (dragging,
 * anchored, hidden) are ignored, and onPanelSlide does nothing. On settling, it swaps which of the
 * two buttons shows, unless the activity's panelHidden flag is set, and then has the activity
 * redraw its timer views.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ralrelio.naturesounds.ImagesActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Follows the mixer panel: collapsed it shows btnBack, open it shows btnCheck (neither while the
 * controls are hidden), and the slideshow countdown makes room for the open panel.
 */
public final class VolumePanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final ImagesActivity activity;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton checkButton;

    public VolumePanelListener(ImagesActivity activity, AppCompatImageButton backButton, AppCompatImageButton checkButton) {
        this.activity = activity;
        this.backButton = backButton;
        this.checkButton = checkButton;
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // States in between are skipped, so the buttons never change in mid-drag.
        if (newState != SlidingUpPanelLayout.PanelState.COLLAPSED && newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            return;
        }
        if (!activity.panelHidden) {
            boolean collapsed = newState == SlidingUpPanelLayout.PanelState.COLLAPSED;
            backButton.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            checkButton.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        }
        // This runs even while the controls are hidden, so the countdown layout follows the panel
        // in both cases.
        activity.updateTimerUi();
    }
}
