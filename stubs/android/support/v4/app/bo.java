package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the support library's notification builder, under the obfuscated names that the app
 * calls; it hands on to the framework's Notification.Builder.
 */
public class bo {
    /** The large icon. */
    public Bitmap g;
    /** Holds the fields set directly, such as the vibration pattern. */
    public Notification C = new Notification();
    private final Notification.Builder builder;

    public bo(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Ticker text. */
    public bo c(CharSequence text) {
        builder.setTicker(text);
        return this;
    }

    /** Small icon. */
    public bo a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Auto-cancel. */
    public bo a() {
        builder.setAutoCancel(true);
        return this;
    }

    /** Content intent. */
    public bo a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Title. */
    public bo a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public bo b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Builds the notification. */
    public Notification b() {
        return builder.setLargeIcon(g).setVibrate(C.vibrate).build();
    }
}
