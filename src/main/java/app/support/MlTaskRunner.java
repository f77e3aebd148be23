/*
 * Offers a lazily created singleton bound to its own handler thread, and runAsync, which hands a
 * callable to MlExecutor and returns a Task.
 */
package app.support;

import android.os.HandlerThread;
import android.os.Looper;

import android.os.Handler;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dravevel.converter.DeferredJob;

import java.util.concurrent.Callable;

public final class MlTaskRunner {
  public final Handler handler;
  public static final Object LOCK = new Object();
  public static MlTaskRunner instance;

  public MlTaskRunner(Looper looper) {
    handler = new Handler(looper);
  }

  public static MlTaskRunner getInstance() {
    // Under LOCK, the first call starts a HandlerThread named MLHandler with priority 9; later
    // calls return the same instance.
    synchronized (LOCK) {
      if (instance == null) {
        HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
        handlerThread.start();
        instance = new MlTaskRunner(handlerThread.getLooper());
      }
      return instance;
    }
  }

  public static Task runAsync(Callable callable) {
    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
    // The singleton's handler is not used here; the DeferredJob gets the callable and the
    // completion source whose Task is returned.
    DeferredJob runnable = new DeferredJob(22, callable, taskCompletionSource);
    MlExecutor.INSTANCE.execute(runnable);
    return taskCompletionSource.getTask();
  }
}
