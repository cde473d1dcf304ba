/*
 * Handles pull-to-refresh on the secondary web view by reloading the page. A posted runnable stops
 * the spinner 2.5 seconds later, whatever the load state.
 */
package app.fast.push.com;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

final class TwitterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FacebookWVactivity activity;

    TwitterRefreshListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.secondaryWebView.reload();
        new Handler().postDelayed(new TwitterReloadDoneRunnable(this), 2500);
    }
}
