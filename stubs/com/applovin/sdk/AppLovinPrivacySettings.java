// Stand-in for the AppLovin SDK (not served): privacy flags do nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    /**
     * Ignored here; AppLovin's SDK records the flag.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
    }
}
