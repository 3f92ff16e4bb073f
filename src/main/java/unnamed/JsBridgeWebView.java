/*
 * A WebView that runs JavaScript calls later, through a task posted to its Handler; the script
 * text is built at the moment of the call.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

public final class JsBridgeWebView extends WebView {
    public boolean isLoaded = false;
    public final Handler handler;
    public final JsBridge bridge;
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public JsBridgeWebView(WebViewContext context, Handler handler, JsBridge bridge) {
        super(context);
        this.handler = handler;
        this.bridge = bridge;
    }

    public final void callJs(String func, String payload) {
        // A function f with payload 42 gives the script f(42); the payload is inserted as it is,
        // so it must already be valid JavaScript.
        String script = func + '(' + payload + ");";
        JsCallTask task = new JsCallTask(19, this, script);
        this.handler.post(task);
    }
}
