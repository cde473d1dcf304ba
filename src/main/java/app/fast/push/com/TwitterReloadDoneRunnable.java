/*
 * Delayed task that clears the refreshing indicator of the second swipe container, which it
 * reaches through the listener that posted it.
 */
package app.fast.push.com;

final class TwitterReloadDoneRunnable implements Runnable {
    final TwitterRefreshListener listener;

    TwitterReloadDoneRunnable(TwitterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.swipeContainer2.setRefreshing(false);
    }
}
