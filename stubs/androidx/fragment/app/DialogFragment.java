// Stand-in for androidx.fragment.app.DialogFragment (fragment, served only as an AAR): the fragment
// lives in a real android.app.Dialog shown on the manager's activity. show() runs onCreate, makes the
// dialog with onCreateDialog, puts onCreateView's view in it (after onViewCreated) and shows it;
// dismiss() closes it, and a dialog closed by back or outside touch ends the fragment the same way.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogFragment extends Fragment {
    // The one style the app sets: a panel theme unless one is given, and no title.
    public static final int STYLE_NO_FRAME = 2;

    private int style;
    private int theme;
    private Dialog dialog;

    public DialogFragment() {
    }

    public void setStyle(int style, int theme) {
        this.style = style;
        if (style == STYLE_NO_FRAME) {
            this.theme = android.R.style.Theme_Panel;
        }
        if (theme != 0) {
            this.theme = theme;
        }
    }

    public int getTheme() {
        return theme;
    }

    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return dialog != null ? LayoutInflater.from(dialog.getContext()) : super.getLayoutInflater();
    }

    /**
     * Runs the whole setup at once and keeps no tag, unlike androidx, which records the tag and
     * creates the fragment later through an asynchronous transaction commit.
     */
    public void show(FragmentManager manager, String tag) {
        fragmentManager = manager;
        host = manager.activity;
        manager.add(this);
        onCreate(null);
        dialog = onCreateDialog(null);
        if (style == STYLE_NO_FRAME) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View content = onCreateView(getLayoutInflater(), null, null);
        if (content != null) {
            onViewCreated(content, null);
            dialog.setContentView(content);
        }
        dialog.setOwnerActivity(host);
        Dialog shown = dialog;
        dialog.setOnDismissListener(d -> {
            if (dialog == shown) {
                dismissInternal();
            }
        });
        dialog.show();
    }

    /**
     * Closes at once; androidx's dismiss removes the fragment through an asynchronous transaction.
     */
    public void dismiss() {
        dismissInternal();
    }

    private void dismissInternal() {
        Dialog closing = dialog;
        if (closing == null) {
            return;
        }
        dialog = null;
        if (fragmentManager != null) {
            fragmentManager.remove(this);
        }
        closing.dismiss();
        performDestroy();
    }

    @Override
    void performDestroy() {
        Dialog closing = dialog;
        dialog = null;
        if (closing != null) {
            closing.dismiss();
        }
        super.performDestroy();
    }
}
