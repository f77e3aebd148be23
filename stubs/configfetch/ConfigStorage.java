// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; the stored config. Declaration only.
package configfetch;

import com.google.android.gms.tasks.Task;

public interface ConfigStorage {
    Task put(Object config);
}
