/*
 * Click handler that shares the current address of the web view matching the drawer mode: the main
 * one in Facebook mode, and the secondary one otherwise.
 */
package app.fast.push.com;

import android.view.View;

final class UrlClickListener implements View.OnClickListener {
    final FacebookWVactivity activity;

    UrlClickListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FacebookWVactivity.shareUrl(activity, activity.adapter.isFacebookMode() ? activity.mainWebView.getUrl() : activity.secondaryWebView.getUrl());
    }
}
