/*
 * Singleton Executor that posts each task to MlTaskRunner's handler, so tasks run one at a time,
 * in the order posted, on that thread.
 */
package app.support;

import java.util.concurrent.Executor;

/**
 * Runs ML work on the MlTaskRunner handler thread ("MLHandler").
 */
public enum MlExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable runnable) {
        MlTaskRunner.getInstance().handler.post(runnable);
    }
}
