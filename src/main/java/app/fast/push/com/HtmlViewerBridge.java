package app.fast.push.com;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * To communicate between the WebViewActivity and the web page displayed by the WebView.
 */
final class HtmlViewerBridge
{

	private Context context;

	final WebViewActivity activity;
	HtmlViewerBridge(WebViewActivity activity, Context context) {
		this.activity = activity;
		this.context =context;
	}

	/**
	 * Receives the page's HTML from hideProgressAndReadHtml's script.
	 */
	@JavascriptInterface
	public void showHTML(final String html) {
		Log.d("HtmlViewer", html);
	}


}
