/*
 * Turns a download-complete broadcast into a status notification. onReceive looks up the
 * broadcast's download id in the activity's DownloadManager. On success it decodes the downloaded
 * image, scales it to the large-icon size and shows it in a notification that opens the system
 * downloads list. On failure it posts an error notification instead. Other statuses post nothing,
 * and every exception is caught inside onReceive.
 */
package app.fast.push.com;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

final class DownloadCompleteReceiver extends BroadcastReceiver {


    /**
     * Source of the DownloadManager, resources, strings and system services used below.
     */
    final WebViewActivity activity;

    DownloadCompleteReceiver(WebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The outer catch takes anything thrown outside the inner try blocks, such as a failing
        // query, and then does nothing.
        try {
            String action = intent.getAction();

            // Only the download-complete action is handled; any other action falls through without
            // effect.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // The query needs activity.downloadManager, set only when a save has been
                // started, otherwise the outer catch swallows the failure.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                // Filtering by a single id returns at most one row.
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = this.activity.downloadManager.query(query);
                // An empty cursor, for example for an id the manager no longer knows, skips
                // straight to close.
                if (c.moveToFirst()) {
                    int columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Statuses other than successful and failed, such as running or paused,
                    // produce no notification.
                    if (DownloadManager.STATUS_SUCCESSFUL == c
                            .getInt(columnIndex)) {

                        // COLUMN_LOCAL_URI is the file the download was written to, which is the
                        // Downloads-folder destination chosen in onContextItemSelected.
                        String imageUri = c
                                .getString(c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        boolean showPicture = true;
                        try {
                            Uri source = Uri.parse(imageUri);

                            // Reads the whole image through the content resolver; a file that is
                            // not a readable image throws into the catch below, so no notification
                            // appears.
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(activity
                                            .getContentResolver(), source);

                            // Scaled with filtering to the system's large-icon pixel width and
                            // height so the picture fits the notification's icon slot.
                            bitmap = Bitmap.createScaledBitmap(
                                    bitmap,
                                    activity.getResources()
                                            .getDimensionPixelSize(
                                                    android.R.dimen.notification_large_icon_width),
                                    activity.getResources()
                                            .getDimensionPixelSize(
                                                    android.R.dimen.notification_large_icon_height),
                                    true);

                            // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request
                            // code 0 and an equal intent before creating this one.
                            PendingIntent contentIntent = PendingIntent.getActivity(
                                    activity,
                                    0,
                                    new Intent(
                                            DownloadManager.ACTION_VIEW_DOWNLOADS),
                                    PendingIntent.FLAG_CANCEL_CURRENT);
                            NotificationCompat.Builder n = new NotificationCompat.Builder(
                                    activity)
                                    .setTicker(activity.getString(R.string.downloadc))

                                    .setSmallIcon(R.drawable.ic_launcher);
                            // The large icon is set through the builder's field rather than
                            // through a setter call.
                            n.mLargeIcon = bitmap;

                            n = n.setAutoCancel(true);
                            n = n.setContentIntent(contentIntent);

                            // Vibration pattern in milliseconds: wait 0, vibrate 50, pause 100,
                            // vibrate 100, pause 50.
                            n.mNotification.vibrate = new long[]{0, 50, 100, 100, 50};

                            // showPicture is true on this path, so the success title, tap-to-open
                            // text and ticker are applied.
                            if (showPicture) {
                                n.setContentTitle(
                                        activity.getString(R.string.downloadc))
                                        .setContentText(activity.getString(R.string.taptoopen))
                                        .setTicker(activity.getString(R.string.downloadc))
                                        .setContentIntent(contentIntent);
                            } else {
                                n.setContentTitle(
                                        activity.getString(R.string.error))
                                        .setTicker(activity.getString(R.string.errorc));
                            }

                            // The id is drawn from 0 to 499; together with the fixed tag, posting
                            // an equal tag and id replaces the earlier notification.
                            Random r = new Random();
                            int notificationId = r.nextInt(500);
                            NotificationManager notificationManager = (NotificationManager) activity
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.notify("direct_tag",
                                    notificationId, n.build());
                        } catch (Exception e) {
                            // Decode or posting failures are only printed; the user sees no
                            // notification for this download.
                            e.printStackTrace();
                        }

                    } else if (DownloadManager.STATUS_FAILED == c
                            .getInt(columnIndex)) {
                        // Fixed false in this branch, so the error text is used. A failed download
                        // has no picture, so none is decoded.
                        boolean showPicture = false;
                        try {
                            // Builds the same notification as the success path but with no image
                            // and no large icon.
                            PendingIntent contentIntent = PendingIntent.getActivity(
                                    activity,
                                    0,
                                    new Intent(
                                            DownloadManager.ACTION_VIEW_DOWNLOADS),
                                    PendingIntent.FLAG_CANCEL_CURRENT);
                            NotificationCompat.Builder n = new NotificationCompat.Builder(
                                    activity)
                                    .setTicker(activity.getString(R.string.downloadc))

                                    .setSmallIcon(R.drawable.ic_launcher);

                            n = n.setAutoCancel(true);
                            n = n.setContentIntent(contentIntent);

                            // Same vibration pattern as the success notification.
                            n.mNotification.vibrate = new long[]{0, 50, 100, 100, 50};

                            if (showPicture) {
                                n.setContentTitle(
                                        activity.getString(R.string.downloadc))
                                        .setContentText(activity.getString(R.string.taptoopen))
                                        .setTicker(activity.getString(R.string.downloadc))
                                        .setContentIntent(contentIntent);
                            } else {
                                n.setContentTitle(
                                        activity.getString(R.string.error))
                                        .setTicker(activity.getString(R.string.errorc));
                            }

                            Random r = new Random();
                            int notificationId = r.nextInt(500);
                            NotificationManager notificationManager = (NotificationManager) activity
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            // Also a random id from 0 to 499 under the same tag as the success
                            // path.
                            notificationManager.notify("direct_tag",
                                    notificationId, n.build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Releases the cursor once the row has been handled.
                c.close();
            }
        } catch (Exception e) {
        }
    }
}
