// Declaration of Firebase Crashlytics' Utils.awaitEvenIfOnMainThread (not served): waits up to 4 s.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

public final class TaskWaiter {
    public static Object await(Task task) throws Exception {
        // Throws IllegalStateException on the main thread, unlike Crashlytics' helper.
        return Tasks.await(task, 4, TimeUnit.SECONDS);
    }
}
