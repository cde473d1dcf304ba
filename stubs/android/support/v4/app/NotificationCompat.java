/*
 * Builder's build() keeps only mNotification's vibrate field; other fields set on it directly are
 * dropped, unlike the support library's build(), which applies them.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the support library's NotificationCompat: its Builder hands on to the framework's
 * Notification.Builder.
 */
public class NotificationCompat {
    public static class Builder {
        public Bitmap mLargeIcon;
        /** Holds the fields set directly, such as the vibration pattern. */
        public Notification mNotification = new Notification();
        private final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setTicker(CharSequence text) {
            builder.setTicker(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Notification build() {
            return builder.setLargeIcon(mLargeIcon).setVibrate(mNotification.vibrate).build();
        }
    }
}
