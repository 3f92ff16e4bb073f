/*
 * Completion listener for the remote config fetch that acts only on failure: it logs the error, if
 * any, and marks config ready anyway so the screen is not held up.
 */
package unnamed;

import com.ralrelio.naturesounds.MainActivity;
import com.soldanor.catchexception.CatchException;

/**
 * kind 9: the remote config fetch failed or was cancelled: the failure is logged and config reports
 * ready all the same, with the values it had.
 */
public final class CallbackHolder implements CompleteListener {
    public final MainActivity activity;

    public CallbackHolder(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskComplete(PendingTask task) {
        if (task.isSuccessful()) {
            // A successful fetch reports ready on its own path; reporting here as well would
            // repeat the ready step.
            return;
        }
        Exception error = task.getError();
        // A cancelled task may carry no exception, so null is checked before logging.
        if (error != null) {
            CatchException.logException(error);
        }
        activity.markReady(true, false);
    }
}
