// Declaration of CameraX's HandlerScheduledExecutorService (not served): runs tasks on a looper.
package threads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class LoopExecutor implements Executor {
    private final Handler handler;

    public LoopExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
