// Declaration of Firebase Crashlytics' uncaught-exception task (not served); constructor only.
package crash;

import settings.SettingsSource;

public class UncaughtTask {
    public final CrashHandler handler;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final SettingsSource settings;

    public UncaughtTask(CrashHandler handler, long timestamp, Throwable error, Thread thread, SettingsSource settings) {
        this.handler = handler;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }
}
