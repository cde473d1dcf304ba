/*
 * Dialog button handler that cancels the dialog it belongs to, so any cancel listener set on that
 * dialog also runs.
 */
package app.fast.push.com;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final FacebookWVactivity activity;

    DialogCancelListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
