/*
 * Runnable that writes a fixed string into a TextView of the player screen when it runs. The
 * target is chosen at run time, not when the runnable is built.
 */
package unnamed;

import android.widget.TextView;

import com.ralrelio.naturesounds.ImagesActivity;

/**
 * Shows a time on the player screen a moment after it was set: kind 7 in the sleep timer's
 * timerText, kind 1 in the given view (the slideshow countdown). Both callers pass false for
 * flag, which changes nothing.
 */
public final class DelayedTextSetter implements Runnable {
    public final ImagesActivity activity;
    public final TextView view;
    public final String text;
    public final int kind;

    public DelayedTextSetter(ImagesActivity activity, String text, int kind, boolean flag) {
        // This form has no view, so only kind 7, which reads timerText, shows anything through it.
        this(activity, null, text, kind, flag);
    }

    public DelayedTextSetter(ImagesActivity activity, TextView view, String text, int kind, boolean flag) {
        this.activity = activity;
        this.view = view;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // timerText is read when the task runs, so a view set after posting still gets the text; a
        // null target is skipped.
        TextView target = this.kind == 7 ? activity.timerText : this.view;
        if (target != null) {
            target.setText(text);
        }
    }
}
