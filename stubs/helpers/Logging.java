// Declaration of Firebase In-App Messaging's Logging (not served): debug lines go to the log.
package helpers;

import android.util.Log;

public final class Logging {
    public static void debug(String message) {
        Log.d("FIAM.Headless", message);
    }
}
