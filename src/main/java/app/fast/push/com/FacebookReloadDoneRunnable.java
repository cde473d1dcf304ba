/*
 * Delayed task that clears the refreshing indicator of the first swipe container, which it reaches
 * through the listener that posted it.
 */
package app.fast.push.com;

final class FacebookReloadDoneRunnable implements Runnable {
    final FacebookRefreshListener listener;

    FacebookReloadDoneRunnable(FacebookRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.swipeContainer1.setRefreshing(false);
    }
}
