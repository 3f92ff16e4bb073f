/*
 * Background task that clears the host's WebView reference and returns no result.
 */
package unnamed;

public final class ResetWebViewTask extends BaseAsyncTask {
  public ResetWebViewTask(WebViewHost host) {
    super(host);
  }

  @Override
  public Object doInBackground(Object[] params) {
    host.webView = null;
    return null;
  }
}
