/*
 * A plain Dialog tied to its activity: the constructor passes the activity as the dialog's context
 * and also keeps it in a field for the send handling.
 */
package unnamed;

import android.app.Dialog;

import com.ralrelio.naturesounds.BaseActivity;

/**
 * A dialog asking for the user's name before the feedback mail (its send button is ClickDispatcher
 * kind 5, which reads the name from feedback_name); the screen it belongs to sends the mail.
 */
public final class NameInputDialog extends Dialog {
    public final BaseActivity activity;

    public NameInputDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
