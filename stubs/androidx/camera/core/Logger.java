// Stand-in for CameraX's androidx.camera.core.Logger (camera-core is not served): errors go to the log.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
