/*
 * Robolectric tests for the web view classes as the launcher activity wires them: link routing,
 * offline handling, progress, location refusal, headers and the fullscreen container. The clients
 * are taken from the main view's shadow and called directly, so each callback runs without a real
 * page load. Effects are read back from the activity's views, started intents, toasts and dialogs.
 */
package app.fast.push.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the web view library does, tried through the activity's web views.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookWebViewTest {
    private FacebookWVactivity activity;
    private WebViewClient client;
    private WebChromeClient chrome;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(FacebookWVactivity.class).setup().get();
        // Both clients belong to the main Facebook view; the fullscreen test takes the Twitter
        // view's chrome client separately.
        client = shadowOf(activity.mainWebView).getWebViewClient();
        chrome = shadowOf(activity.mainWebView).getWebChromeClient();
    }

    @Test
    public void externalLinksOpenElsewhereAndFacebookLinksStay() {
        // An outside link is handled (true) and opened as an intent carrying its address, while
        // the view stays on its page.
        assertTrue(client.shouldOverrideUrlLoading(activity.mainWebView, "https://example.org/news"));
        assertEquals("https://example.org/news", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://m.facebook.com", activity.mainWebView.getUrl());

        // A Facebook link loads in the view and starts nothing.
        client.shouldOverrideUrlLoading(activity.mainWebView, "https://m.facebook.com/messages");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://m.facebook.com/messages", activity.mainWebView.getUrl());

        // With checkActivities(true), starting an intent no activity handles fails, so the
        // activity's cantopen toast path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(activity.mainWebView, "https://example.org/news");
        assertEquals(activity.getString(R.string.cantopen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineEveryLinkStaysInTheView() {
        // After this flag call, an outside link loads in the view and no intent starts.
        activity.toggleWebViewFlag(false);
        client.shouldOverrideUrlLoading(activity.mainWebView, "https://example.org/news");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://example.org/news", activity.mainWebView.getUrl());
    }

    @Test
    public void spinnerFollowsThePageAndHtmlGoesToTheBridge() {
        client.onPageStarted(activity.mainWebView, "https://m.facebook.com", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // At 50 the spinner stays and shows the value, and at 85 it hides, so the cut-off lies
        // above 50 and at or below 85.
        chrome.onProgressChanged(activity.mainWebView, 50);
        assertEquals(50, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        chrome.onProgressChanged(activity.mainWebView, 85);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        client.onPageStarted(activity.mainWebView, "https://m.facebook.com", null);
        // Finishing a page hides the spinner and loads a javascript: URL that passes the page to
        // the HtmlViewer interface registered on the view.
        client.onPageFinished(activity.mainWebView, "https://m.facebook.com");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.mainWebView.getUrl().startsWith("javascript:window.HtmlViewer.showHTML("));
        assertNotNull(shadowOf(activity.mainWebView).getJavascriptInterface("HtmlViewer"));
    }

    @Test
    public void locationRequestIsRefusedWithADialog() {
        // Starts true, so the test sees that the callback really received false.
        final boolean[] allowed = {true};
        chrome.onGeolocationPermissionsShowPrompt("https://m.facebook.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        assertFalse(allowed[0]);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.txt_checkins_disables), shadowOf(dialog).getMessage());

        chrome.onGeolocationPermissionsHidePrompt();
        // Idling lets the dismissal finish before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void headersAreSentWithEveryPage() {
        // One JSON object gives two headers; the main view is checked for one and the Twitter view
        // for the other, so both views must hold the whole map.
        activity.applyToWebViews("{\"X-Requested-With\":\"fast\",\"DNT\":\"1\"}", 3);
        activity.loadMainUrl("https://m.facebook.com/groups");
        assertEquals("fast", shadowOf(activity.mainWebView).getLastAdditionalHttpHeaders().get("X-Requested-With"));
        activity.loadSecondaryUrl("https://www.twitter.com");
        assertEquals("1", shadowOf(activity.secondaryWebView).getLastAdditionalHttpHeaders().get("DNT"));
    }

    @Test
    public void fullscreenViewShowsInTheSharedContainer() {
        // The container comes from the activity's layout; this test drives the Twitter view's
        // chrome client against it.
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.fullscreen_custom_content);
        View video = new View(activity);
        final boolean[] told = {false};
        shadowOf(activity.secondaryWebView).getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                told[0] = true;
            }
        });
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(video, container.getChildAt(0));

        shadowOf(activity.secondaryWebView).getWebChromeClient().onHideCustomView();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        // Hiding must also call the page's callback.
        assertTrue(told[0]);
    }
}
