// Stand-in for Firebase Cloud Messaging's NotificationParams (not served): reads the notification
// keys ("gcm.n.*") of a message bundle.
package params;

import android.os.Bundle;

public class MessageParams {
    public final Bundle bundle;

    public MessageParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A message has a notification part when its "gcm.n.e" key is "1". */
    public static boolean hasNotification(Bundle bundle) {
        // Unlike Firebase, the older "gcm.notification.e" key is not checked.
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return bundle.getString("gcm.n." + key);
    }
}
