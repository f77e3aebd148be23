// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a buffered stream. Declaration only.
package flowable;

import rx.FlowSource;

public class BufferedSource extends FlowSource {
    public final FlowSource source;
    public final int bufferSize;

    public BufferedSource(FlowSource source, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
    }
}
