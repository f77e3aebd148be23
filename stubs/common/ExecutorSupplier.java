// Declaration of CameraX's CameraXExecutors (not served): the main-thread executor.
package common;

import android.os.Looper;

import threads.LoopExecutor;

public final class ExecutorSupplier {
    public static LoopExecutor mainThreadExecutor() {
        return new LoopExecutor(Looper.getMainLooper());
    }
}
