/*
 * Receives each split-install session state and acts on the BaseSoundsActivity it was built with,
 * using that activity's splitInstallManager and its pendingModule field.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.soldanor.catchexception.CatchException;

/**
 * Follows the module installs while the screen is resumed: download progress goes to onProgress,
 * an installed module makes the screen reload its sounds, a failed one ends the progress.
 */
public final class SoundListener implements SplitInstallStateUpdatedListener {
    public final BaseSoundsActivity activity;

    public SoundListener(final BaseSoundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(final SplitInstallSessionState state) {
        switch (state.status()) {
            case SplitInstallSessionStatus.DOWNLOADING:
                // A total of 0 or less reports no progress, so the float division never yields NaN
                // or Infinity.
                if (state.totalBytesToDownload() > 0) {
                    // The cast comes before dividing, since dividing the two longs would give 0
                    // until the download ends; 3,000,000 of 12,000,000 bytes gives 0.25.
                    activity.onProgress((float) state.bytesDownloaded() / state.totalBytesToDownload());
                }
                break;
            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                try {
                    // 11092003 is the request code that the dialog's result comes back to the
                    // activity with.
                    activity.splitInstallManager.startConfirmationDialogForResult(state, activity, 11092003);
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch is only logged; pendingModule and the progress display are
                    // left as they are.
                    CatchException.logException(e);
                }
                break;
            case SplitInstallSessionStatus.INSTALLED:
                // pendingModule is cleared and progress set to full before the sounds reload, so
                // onSoundsReady runs with no module pending.
                activity.pendingModule = 0;
                activity.onProgress(1.0f);
                activity.onSoundsReady();
                break;
            case SplitInstallSessionStatus.FAILED:
            // CANCELED shares FAILED's handling, which hides the progress rather than filling it.
            case SplitInstallSessionStatus.CANCELED:
                activity.pendingModule = 0;
                activity.hideProgress();
                break;
            // Other statuses, such as pending or installing, change nothing.
            default:
                break;
        }
    }
}
