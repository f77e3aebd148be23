/*
 * The channel and the builders share CHANNEL_ID, so a built notification reaches that channel once
 * the channel is registered with NotificationManager.
 */
package factories;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The channel for push notifications (Android 8+) and builders posting to it. */
public final class NotificationFactory {
    public static final String CHANNEL_ID = "notifications";

    public static NotificationChannel createChannel() {
        // Both this constructor and the two-argument Builder need API 26.
        return new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
