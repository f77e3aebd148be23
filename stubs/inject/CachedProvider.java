// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; declaration only.
package inject;

import providers.ValueProvider;

public interface CachedProvider extends ValueProvider {
}
