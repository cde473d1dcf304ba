/*
 * Dialog button handler that only closes the dialog it was clicked in; the activity it holds is
 * never read.
 */
package app.fast.push.com;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final WebViewActivity activity;

    DismissDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        dialog.dismiss();
    }
}
