/*
 * Dialog button handler whose onClick does nothing, so pressing the button leaves only what the
 * dialog does on its own, such as an AlertDialog closing.
 */
package app.fast.push.com;

import android.content.DialogInterface;

/**
 * Ignore click listener
 */
final class IgnoreClickListener implements DialogInterface.OnClickListener
{
	final WebViewActivity activity;
	IgnoreClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content .DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{

	}
}
