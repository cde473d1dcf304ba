/*
 * Click handler that opens the FacebookPreferences screen as a new activity, using an explicit
 * intent started from the host activity.
 */
package app.fast.push.com;

import android.content.Intent;
import android.view.View;

import app.fastfacebook.com.webview.FacebookPreferences;

final class PreferencesClickListener implements View.OnClickListener {
    final FacebookWVactivity activity;

    PreferencesClickListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FacebookPreferences.class));
    }
}
