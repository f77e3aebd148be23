// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a chained single result. Declaration only.
package maybe;

import functions.Function;
import rx.FlowSource;

public class ChainedResult {
    public final FlowSource source;
    public final Function mapper;
    public final int mode;

    public ChainedResult(FlowSource source, Function mapper, int mode) {
        this.source = source;
        this.mapper = mapper;
        this.mode = mode;
    }
}
