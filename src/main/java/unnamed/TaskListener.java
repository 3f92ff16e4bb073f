/*
 * When a pending task completes, this tells the main activity markReady(true, false), but only if
 * the task succeeded. A failed task leaves the activity untouched, and kind is ignored.
 */
package unnamed;

import com.ralrelio.naturesounds.MainActivity;

/**
 * kind 8: the remote config fetch succeeded: config reports ready to the main screen.
 */
public final class TaskListener implements CompleteListener {
    public final MainActivity activity;

    public TaskListener(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskComplete(PendingTask task) {
        if (task.isSuccessful()) {
            activity.markReady(true, false);
        }
    }
}
