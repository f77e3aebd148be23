/*
 * Adapts a task listener pair to a TaskEmitter. A failure forwards the exception, and a success
 * delivers the value at most once to the downstream observer. Both paths then call finish.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import maybe.TaskEmitter;
import resources.Releasable;
import rx.ResultEmitter;
import rx.ResultObserver;
import states.DisposalState;

/** bridges a Task's success/failure into an emitter */
public final class EmitterCallback implements OnSuccessListener, OnFailureListener {
    public final ResultEmitter emitter;

    public EmitterCallback(TaskEmitter taskEmitter) {
        this.emitter = taskEmitter;
    }

    @Override public final void onFailure(Exception exc) {
        TaskEmitter taskEmitter = (TaskEmitter) this.emitter;
        taskEmitter.signalError(exc);
        taskEmitter.finish();
    }

    @Override public final void onSuccess(Object obj) {
        TaskEmitter taskEmitter = (TaskEmitter) this.emitter;
        Object current = taskEmitter.get();
        DisposalState disposed = DisposalState.DISPOSED;
        // Checking for DISPOSED and then swapping DISPOSED in limits delivery to one. A second
        // success, or one after disposal, finds DISPOSED and skips the observer.
        if (current != disposed) {
            Releasable previous = (Releasable) taskEmitter.getAndSet(disposed);
            if (previous != disposed) {
                ResultObserver downstream = taskEmitter.downstream;
                try {
                    // A null result becomes an onError carrying a NullPointerException instead of
                    // a null onSuccess.
                    if (obj == null) {
                        downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        downstream.onSuccess(obj);
                    }
                } finally {
                    // The previous resource is released in finally, so it is freed even if the
                    // observer throws. A null previous value means no resource was attached.
                    if (previous != null) {
                        previous.release();
                    }
                }
            }
        }
        taskEmitter.finish();
    }
}
