/*
 * Stores the "ads" flag in private preferences. apply writes asynchronously, so the call returns
 * before the value reaches disk.
 */
package utils;

import android.content.Context;

/**
 * The "ads" flag in the ad settings: true while the user sees ads (has not bought premium).
 */
public final class BlockUtils {
    public static void setShowAds(Context context, boolean showAds) {
        context.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE)
                .edit().putBoolean("ads", showAds).apply();
    }
}
