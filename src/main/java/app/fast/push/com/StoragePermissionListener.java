/*
 * Dialog button handler that asks the system for the external-storage write permission under
 * request code 123, the code the activity's onRequestPermissionsResult checks.
 */
package app.fast.push.com;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class StoragePermissionListener implements DialogInterface.OnClickListener

{


    final WebViewActivity activity;

    StoragePermissionListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
