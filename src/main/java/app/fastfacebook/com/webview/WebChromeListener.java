package app.fastfacebook.com.webview;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * What a FacebookWebView hands its activity from the browser chrome: progress and file choosing.
 */
public interface WebChromeListener {
    void onProgressChanged(int progress);

    /**
     * Returning true promises the callback exactly one value, null when the user cancels.
     */
    boolean onShowFileChooser(ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
