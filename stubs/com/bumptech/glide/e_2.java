// Declaration of CameraX's Logger under an obfuscated name (not served): errors go to the log.
package com.bumptech.glide;

import android.util.Log;

public final class e_2 {
    public static void z(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void h(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void g(String tag, String message) {
        Log.e(tag, message);
    }
}
