/*
 * Handles pull-to-refresh on the main web view by reloading the page. A posted runnable stops the
 * spinner 2.5 seconds later, whether or not loading has finished.
 */
package app.fast.push.com;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

final class FacebookRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FacebookWVactivity activity;

    FacebookRefreshListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mainWebView.reload();
        new Handler().postDelayed(new FacebookReloadDoneRunnable(this), 2500);
    }
}
