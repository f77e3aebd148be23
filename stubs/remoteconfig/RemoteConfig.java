// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, not served). Nothing is fetched: it
// answers the app's defaults (config.RemoteConfigDefaults); an unknown key gives "" or false.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import config.RemoteConfigDefaults;
import settings.ConfigSettings;

public class RemoteConfig {
    private static RemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private ConfigSettings settings;

    private RemoteConfig() {
        values.putAll(RemoteConfigDefaults.VALUES);
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** As Firebase: "true", "1", "yes", "y" and "on" (any case) are true. */
    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    /**
     * The settings are kept, but nothing here reads them, while Firebase applies the fetch
     * interval.
     */
    public void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults() {
        values.putAll(RemoteConfigDefaults.VALUES);
    }

    /** There is no backend: the defaults stay active, and the task succeeds at once. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }
}
