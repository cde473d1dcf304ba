package app.fastfacebook.com.webview;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Applies settings to a FacebookWebView.
 */
public final class WebViewHelper {
    /**
     * Makes the name/value pairs of the JSON object HTTP headers that the view sends with every
     * page it loads from then on.
     */
    public static void applyHeaders(final Context context, final FacebookWebView webView, final String jsonHeaders, final int version) {
        // Invalid JSON only logs a warning, and the view keeps the headers it had.
        try {
            final JSONObject json = new JSONObject(jsonHeaders);
            final Iterator<String> names = json.keys();
            while (names.hasNext()) {
                final String name = names.next();
                // A repeated name replaces its value. Names are never removed here, so headers
                // from earlier calls stay.
                webView.headers.put(name, json.getString(name));
            }
        } catch (JSONException e) {
            Log.w("WebViewHelper", "headers not applied: " + e.getMessage());
        }
    }
}
