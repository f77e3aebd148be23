// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a stream source. Declaration only.
package rx;

import flowable.MappedSource;
import functions.Function;

public abstract class FlowSource {
    public static final int DEFAULT_BUFFER_SIZE = 128;

    /**
     * There is no null check on function here, while RxJava's map throws NullPointerException.
     */
    public FlowSource transform(Function function) {
        return new MappedSource(this, function, 0);
    }
}
