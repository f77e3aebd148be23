// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a stream over an Iterable. Declaration only.
package flowable;

import rx.FlowSource;

public class IterableSource extends FlowSource {
    public final Iterable items;
    public final int mode;

    public IterableSource(Iterable items, int mode) {
        this.items = items;
        this.mode = mode;
    }
}
