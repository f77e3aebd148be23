/*
 * Wraps the RemoteConfig singleton. context is unused, so every holder reads the same instance.
 */
package config;

import android.content.Context;

import remoteconfig.RemoteConfig;

/** Gives a screen the remote config. */
public final class ConfigHolder {
    public final RemoteConfig remoteConfig;

    public ConfigHolder(Context context) {
        this.remoteConfig = RemoteConfig.getInstance();
    }

    /** When set, interstitials load from the throttle ad unit. */
    public boolean isThrottled() {
        // The flag is read at call time and is false by default in RemoteConfigDefaults.
        return remoteConfig.getBoolean("THROTTLE_ADS");
    }
}
