// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a single-result emitter holding its current resource.
package maybe;

import java.util.concurrent.atomic.AtomicReference;

import rx.ResultEmitter;
import rx.ResultObserver;

public class TaskEmitter extends AtomicReference<Object> implements ResultEmitter {
    public ResultObserver downstream;

    public void signalError(Exception error) {
        if (downstream != null) {
            downstream.onError(error);
        }
    }

    public void finish() {
    }
}
