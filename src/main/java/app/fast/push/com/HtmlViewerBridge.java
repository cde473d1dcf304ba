package app.fast.push.com;

import android.content.Context;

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


}
