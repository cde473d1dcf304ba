/*
 * A WebView subclass that enables JavaScript and DOM storage and sends a shared header map with
 * every loadUrl call. It reports page events through two listener interfaces set by its owner. Its
 * link handler keeps Facebook and Twitter hosts inside the view, and every host while redirect is
 * enabled; any other link goes to WebViewListener.openExternalUrl. The chrome client forwards
 * progress and file choosing to WebChromeListener, refuses location requests, and moves a page's
 * fullscreen view into a container the owner supplies. The listeners and the container must be set
 * before the view loads pages or shows fullscreen content.
 */
package app.fastfacebook.com.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view for Facebook and Twitter: it keeps their links, hands other links to its listener,
 * refuses location requests and shows a page's fullscreen view in the fullscreen container.
 */
public class FacebookWebView extends WebView {
    /**
     * The HTTP headers sent with every page loaded, set by WebViewHelper.applyHeaders.
     */
    final Map<String, String> headers = new HashMap<String, String>();

    /**
     * Receives link, page start and finish, and check-in dialog events; every page load calls it.
     */
    private WebViewListener webViewListener = null;

    /**
     * Receives progress and file-chooser requests.
     */
    private WebChromeListener webChromeListener = null;

    /**
     * Holds a page's fullscreen view between onShowCustomView and onHideCustomView; the tests show
     * it is one container in the activity's layout.
     */
    private FrameLayout fullscreenContainer = null;

    /**
     * While enabled, every link stays in the view.
     */
    private boolean redirectEnabled = false;

    public FacebookWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        // Both clients are inner classes, so they read this view's listeners, container and
        // redirect flag when called; a listener set later is seen without reinstalling the
        // clients.
        this.setWebViewClient(new FacebookWebViewClient());
        this.setWebChromeClient(new FacebookChromeClient());
    }

    public void setFullscreenContainer(final FrameLayout fullscreenContainer) {
        this.fullscreenContainer = fullscreenContainer;
    }

    public void setWebViewListener(final WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setWebChromeListener(final WebChromeListener webChromeListener) {
        this.webChromeListener = webChromeListener;
    }

    public WebSettings getWebSettings() {
        return this.getSettings();
    }

    public void stopAll() {
        this.stopLoading();
    }

    /**
     * While true, shouldOverrideUrlLoading keeps every link in the view, whatever its host.
     */
    public void setRedirectEnabled(final boolean redirectEnabled) {
        this.redirectEnabled = redirectEnabled;
    }

    @Override
    public void loadUrl(final String url) {
        // Every plain loadUrl call, including those made by the link handler, sends the current
        // header map, so headers added later apply from the next load on.
        super.loadUrl(url, this.headers);
    }

    /**
     * Keeps Facebook's and Twitter's pages in the view, and every page while redirect is enabled.
     */
    private final class FacebookWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // The added dot lets one suffix test cover the bare domain and its subdomains while
            // rejecting look-alikes. facebook.com gives .facebook.com and m.facebook.com gives
            // .m.facebook.com, both matching. notfacebook.com gives .notfacebook.com, which does
            // not end with .facebook.com. A URL without a host gives .null and matches neither.
            final String host = "." + Uri.parse(url).getHost();
            if (redirectEnabled || host.endsWith(".facebook.com") || host.endsWith(".twitter.com")) {
                // Loading the link here through the overridden loadUrl, instead of returning
                // false, makes the headers go with it.
                view.loadUrl(url);
            } else {
                webViewListener.openExternalUrl(url);
            }
            // True in both branches: the WebView never follows a link on its own.
            return true;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            webViewListener.showProgress();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            webViewListener.hideProgressAndReadHtml();
        }
    }

    private final class FacebookChromeClient extends WebChromeClient {
        /**
         * Kept so the page can be told its fullscreen view is gone; cleared after use, so it is
         * notified at most once per view shown.
         */
        private CustomViewCallback customViewCallback = null;

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            webChromeListener.onProgressChanged(newProgress);
        }

        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                         final FileChooserParams fileChooserParams) {
            return webChromeListener.onShowFileChooser(filePathCallback, fileChooserParams);
        }

        /**
         * Check-ins are disabled: every location request is refused.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Denied and not remembered (retain false), so a later request from the page is
            // refused again and shows the dialog again.
            callback.invoke(origin, false, false);
            webViewListener.showCheckinDialog();
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            webViewListener.dismissCheckinDialog();
        }

        @Override
        public void onShowCustomView(final View view, final CustomViewCallback callback) {
            this.customViewCallback = callback;
            fullscreenContainer.addView(view);
            fullscreenContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Removes every child of the container, not only the view shown, and hides it before
            // notifying the page.
            fullscreenContainer.removeAllViews();
            fullscreenContainer.setVisibility(View.GONE);
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }
        }
    }
}
