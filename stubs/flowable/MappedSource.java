// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a mapped stream. Declaration only.
package flowable;

import functions.Function;
import rx.FlowSource;

public class MappedSource extends FlowSource {
    public final FlowSource source;
    public final Function mapper;
    public final int mode;

    public MappedSource(FlowSource source, Function mapper, int mode) {
        this.source = source;
        this.mapper = mapper;
        this.mode = mode;
    }
}
