// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a one-element stream. Declaration only.
package flowable;

import rx.FlowSource;

public class ElementSource extends FlowSource {
    public final FlowSource source;

    public ElementSource(FlowSource source) {
        this.source = source;
    }
}
