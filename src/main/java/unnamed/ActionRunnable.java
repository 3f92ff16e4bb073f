/*
 * Runs one of two deferred actions, chosen by the kind that each constructor fixes. Kind 0 shows
 * an alert dialog built from a context and a message. Kind 1 clears an atomic flag and passes two
 * booleans to a holder's listener. The fields are shared by both modes, so run casts information
 * and message back to whatever the matching constructor stored. isError and isNeutral carry either
 * the dialog's styling or the listener's two arguments.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object information;
    public final Serializable message;
    public final boolean isError;
    public final boolean isNeutral;

    public ActionRunnable(AlertSource source, Context context, String message, boolean isError, boolean isNeutral) {
        kind = 0;
        this.information = context;
        this.message = message;
        this.isError = isError;
        this.isNeutral = isNeutral;
    }

    public ActionRunnable(StateHolder information, AtomicBoolean flag, boolean isError, boolean isNeutral) {
        kind = 1;
        this.information = information;
        this.message = flag;
        this.isError = isError;
        this.isNeutral = isNeutral;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ShareLauncher launcher = AppComponents.instance.shareLauncher;
                Context context= (Context) information;
                AlertDialog.Builder builder= ShareLauncher.createDialogBuilder(context);
                builder.setMessage((String) message);
                // The title is "Error" for an error and "Info" for anything else.
                if (isError) {
                    builder.setTitle("Error");
                } else {
                    builder.setTitle("Info");
                }

                // A neutral alert offers only Dismiss. Any other alert pairs a Learn More button
                // with a Dismiss negative button, and its listener holds this runnable and the
                // context.
                if (isNeutral) {
                    builder.setNeutralButton("Dismiss",null);
                } else {
                    builder.setPositiveButton(
                                    "Learn More", new LearnMoreClickListener(this, context)
                            )
                            .setNegativeButton("Dismiss", null);
                }

                builder.create().show();
            }
            break;
            case 1:
                // The flag is cleared before the listener runs, so the listener already sees it as
                // false.
                StateHolder holder= (StateHolder) information;
                ((AtomicBoolean) message).set(false);
                ((StateListener) holder.listener).onStateChanged(isError, isNeutral);
                break;
        }
    }
}
