// Stand-in for Firebase Remote Config settings (FirebaseRemoteConfigSettings and its Builder, not
// served), one class.
package settings;

public class ConfigSettings {
    private long minimumFetchIntervalInSeconds;

    /**
     * Negative seconds are accepted here, while Firebase's builder throws
     * IllegalArgumentException.
     */
    public ConfigSettings setMinimumFetchIntervalInSeconds(long seconds) {
        this.minimumFetchIntervalInSeconds = seconds;
        return this;
    }

    public ConfigSettings build() {
        return this;
    }
}
