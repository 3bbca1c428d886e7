/*
 * Supplies executors: a shared direct executor that runs each task synchronously on the calling
 * thread, and a wrapper around a given executor.
 */
package app.executor;

import java.util.concurrent.Executor;

public abstract class ExecutorUtils {
    public static Executor directExecutor() {
        return DirectExecutor.INSTANCE;
    }

    public static Executor wrap(Executor executor) {
        return new WrappedExecutor(executor);
    }

    private enum DirectExecutor implements Executor {
        INSTANCE;

        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    }
}
