package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.R;

/**
 * Kind 1: a tap on the stopped overlay (timeremaining) plays again. A sound that can play starts
 * once the loading animation (lottieView) is through; a locked module sound is offered for
 * download first (premium users get its module straight away).
 */
public final class StopOverlayListener implements View.OnClickListener {
    public final ImagesActivity activity;

    public StopOverlayListener(ImagesActivity activity, LottieAnimationView lottie, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImagesActivity activity = this.activity;
        int position = activity.position;
        if (activity.getSoundResource(position) != 0) {
            activity.findViewById(R.id.stopView).setVisibility(View.GONE);
            activity.pauseRequested = false;
            activity.onSoundsReady();
            return;
        }
        SoundRange range = BaseSoundsActivity.findSubRange(position);
        if (range == null) {
            return;
        }
        if (activity.billing.premium || BaseSoundsActivity.isSoundEnabled(activity, position)) {
            activity.findViewById(R.id.stopView).setVisibility(View.GONE);
            activity.pauseRequested = false;
            activity.onModuleUnlocked(range.moduleName);
        } else {
            activity.showInstallDialog(position, range.moduleName);
        }
    }
}
