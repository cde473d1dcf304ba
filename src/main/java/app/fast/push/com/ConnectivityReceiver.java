/*
 * Broadcast receiver that reacts to any broadcast it gets by asking its activity to recompute the
 * web views' cache mode from current connectivity.
 */
package app.fast.push.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receive connectivity events.
 */
final class ConnectivityReceiver extends BroadcastReceiver
{
	final WebViewActivity activity;

	/**
	 * Constructor.
	 */
	ConnectivityReceiver(WebViewActivity activity)
	{
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		// The intent is not inspected, so every broadcast this receiver is registered for triggers
		// a full cache-mode update.
		this.activity.updateCacheMode();
	}
}
