package app.fastfacebook.com.webview;

/**
 * What a FacebookWebView tells its activity about its pages.
 */
public interface WebViewListener {
    void showCheckinDialog();

    void dismissCheckinDialog();

    void showProgress();

    void hideProgressAndReadHtml();

    /**
     * Receives every link outside Facebook and Twitter hosts while redirect is off.
     */
    void openExternalUrl(String url);
}
