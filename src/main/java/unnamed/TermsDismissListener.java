/*
 * When the terms dialog is dismissed, its web view is detached from the ViewGroup that holds it
 * and then destroyed. The activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralrelio.naturesounds.BaseActivity;

/**
 * The terms dialog closed: its web view is taken out and destroyed.
 */
public final class TermsDismissListener implements DialogInterface.OnDismissListener {
    public final WebView webView;

    public TermsDismissListener(BaseActivity activity, WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Removal comes before destroy so that no parent is left holding a destroyed view. Without
        // a ViewGroup parent, only destroy runs.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
