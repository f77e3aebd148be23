// Stand-in for the IronSource mediation SDK (not served): consent and lifecycle calls do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void setConsent(boolean consent) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
