// Stand-in for androidx.appcompat.app.AlertDialog (appcompat, served only as an AAR): a Dialog that
// wraps a real android.app.AlertDialog. The Builder hands every setting on to the framework's
// android.app.AlertDialog.Builder; the dialog hands showing, dismissing, cancelling, its views, its
// cancelable flag and its dismiss listener on to the framework dialog, and the listeners receive this
// dialog as their DialogInterface.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * setOnShowListener and setOnCancelListener are not passed on to the framework dialog, so they
 * attach to this wrapper, which is never shown, and never fire, unlike androidx.
 */
public class AlertDialog extends android.app.Dialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(Context context, android.app.AlertDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return dialog.findViewById(id);
    }

    @Override
    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    /**
     * A null listener is wrapped too, so dismissing then throws NullPointerException in this stub,
     * whereas the framework and androidx dialogs treat null as clearing the listener.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;
        // The dialog that create() makes, handed to the button and item listeners.
        private AlertDialog created;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder(Context context, int themeResId) {
            builder = new android.app.AlertDialog.Builder(context, themeResId);
        }

        private DialogInterface.OnClickListener toThis(DialogInterface.OnClickListener listener) {
            return listener == null ? null : (d, which) -> listener.onClick(created, which);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, toThis(listener));
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, toThis(listener));
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(text, toThis(listener));
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            builder.setAdapter(adapter, toThis(listener));
            return this;
        }

        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(adapter, checkedItem, toThis(listener));
            return this;
        }

        public AlertDialog create() {
            android.app.AlertDialog framework = builder.create();
            created = new AlertDialog(builder.getContext(), framework);
            return created;
        }
    }
}
