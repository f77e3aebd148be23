// Declaration of Firebase Crashlytics' SettingsProvider (not served); a type only.
package settings;

public interface SettingsSource {
}
