// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; declaration only.
package executors;

import providers.ValueProvider;

public interface ExecutorProvider extends ValueProvider {
}
