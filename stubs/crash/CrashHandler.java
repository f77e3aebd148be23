// Declaration of Firebase Crashlytics' CrashlyticsUncaughtExceptionHandler state (not served): its
// background worker.
package crash;

import com.google.android.gms.tasks.Task;

public class CrashHandler {
    public Worker worker;

    public interface Worker {
        Task submit(UncaughtTask task);
    }
}
