// Stand-in for Firebase Cloud Messaging's RemoteMessage.Notification (not served): title and body.
package messages;

import params.MessageParams;

public class NotificationContent {
    public final String title;
    public final String body;

    public NotificationContent(MessageParams params) {
        this.title = params.getString("title");
        this.body = params.getString("body");
    }
}
